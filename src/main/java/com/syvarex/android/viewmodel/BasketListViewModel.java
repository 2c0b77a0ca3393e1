/*
 * View model for the basket list. It inherits the address bar and inbox count handling from
 * BaseAddressBarObservingViewModel and implements the basket-state observer interface by returning
 * its own order manager, disposable and basketStateLiveData. Basket state observation starts in
 * the constructor, and onCleared disposes the subscriptions collected in disposable. Order
 * descriptions are fetched through AddressRepository, which returns a LiveData straight to the
 * caller.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvarex.android.api.requests.GetOrderDescriptionRequest;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class BasketListViewModel extends BaseAddressBarObservingViewModel implements BaseBasketStateObserverViewModel {


    public AddressRepository addressRepository;
    public ObservableOrderManager orderManager;
    public CompositeDisposable disposable = new CompositeDisposable();
    public MutableLiveData<Resource<BasketState>> basketStateLiveData = new MutableLiveData<>();

    @Inject
    public BasketListViewModel(AddressRepository addressRepository, ObservableAddressBarState addressBarState,
                               InboxHelper inboxHelper, ObservableOrderManager orderManager) {
        super(addressBarState, inboxHelper);
        this.addressRepository = addressRepository;
        this.orderManager = orderManager;

        // Runs once orderManager is assigned, and the field initializers for disposable and
        // basketStateLiveData have already run, so the getters it can reach return non-null
        // values.
        observeBasketState();
    }

    @SuppressWarnings("UnusedReturnValue")
    public LiveData<Resource<ArrayList<String>>> getUserOrderDescriptions(GetOrderDescriptionRequest request) {
        return addressRepository.getUserOrderDescriptions(request);
    }

    @Override
    public ObservableOrderManager getOrderManager() {
        return orderManager;
    }

    @Override
    public CompositeDisposable getDisposable() {
        return disposable;
    }

    @Override
    public MutableLiveData<Resource<BasketState>> getBasketStateLiveData() {
        return basketStateLiveData;
    }

    /**
     * Calls the superclass first, then disposes the basket-state subscriptions held here.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        disposable.dispose();
    }
}
