/*
 * Loads the user's order history one page at a time. getOrders posts a page request, and the
 * switchMap behind orders asks the repository for that page and exposes its LiveData, replacing
 * the previous page's source.
 */
package com.syvarex.android.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.OrdersHistoryRequest;
import com.syvarex.android.api.response.OrdersHistory;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.UserRepository;

import javax.inject.Inject;

public class OrdersListViewModel extends ViewModel {
    public final MutableLiveData<OrdersHistoryRequest> ordersRequest = new MutableLiveData<>();

    public final UserRepository userRepository;

    /**
     * The anonymous Function reads userRepository only when a request arrives, which is after the
     * constructor has assigned it.
     */
    public LiveData<Resource<OrdersHistory>> orders = Transformations.switchMap(ordersRequest,
            new Function<OrdersHistoryRequest, LiveData<Resource<OrdersHistory>>>() {
                @Override
                public LiveData<Resource<OrdersHistory>> apply(OrdersHistoryRequest request) {
                    return userRepository.getOrderHistory(request.getPage());
                }
            });

    @Inject
    public OrdersListViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    /**
     * postValue allows calls from any thread; quick successive calls may collapse to the last
     * page.
     */
    public void getOrders(int page) {
        ordersRequest.postValue(new OrdersHistoryRequest(page));
    }

    public LiveData<Resource<OrdersHistory>> observableOrders() {
        return orders;
    }
}
