/*
 * Drives a payment flow through OrderRepository with two independent request and result pairs:
 * getJiringToken posts a token request whose result appears in tokenResult, and checkPaymnetStatus
 * posts a status check whose result appears in checkResult. Each pair uses switchMap, so a request
 * reaches the repository only while its result LiveData is observed.
 */
package com.syvarex.android.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.api.requests.JiringCheckRequest;
import com.syvarex.android.api.requests.JiringTokenRequest;
import com.syvarex.android.api.response.CheckJiringResult;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.OrderRepository;

import javax.inject.Inject;

public class JiringViewModel extends ViewModel {
    public final OrderRepository orderRepository;
    public final MutableLiveData<JiringTokenRequest> tokenRequest = new MutableLiveData<>();
    public final MutableLiveData<JiringCheckRequest> checkRequest = new MutableLiveData<>();

    /**
     * Field initializers run before the constructor body assigns orderRepository; this works
     * because apply only runs once a request arrives, by which point construction has finished.
     */
    public LiveData<Resource<String>> tokenResult = Transformations.switchMap(tokenRequest, new Function<JiringTokenRequest, LiveData<Resource<String>>>() {
        @Override
        public LiveData<Resource<String>> apply(JiringTokenRequest input) {
            return repositoryOf(JiringViewModel.this).getJiringToken(input);
        }
    });

    public LiveData<Resource<CheckJiringResult>> checkResult = Transformations.switchMap(checkRequest, new Function<JiringCheckRequest, LiveData<Resource<CheckJiringResult>>>() {
        @Override
        public LiveData<Resource<CheckJiringResult>> apply(JiringCheckRequest input) {
            return repositoryOf(JiringViewModel.this).checkJiringStatus(input);
        }
    });

    /**
     * Static accessor the anonymous functions use to reach the repository of the enclosing
     * instance.
     */
    public static OrderRepository repositoryOf(JiringViewModel viewModel) {
        return viewModel.orderRepository;
    }

    @Inject
    public JiringViewModel(OrderRepository orderRepository) {
        this.orderRepository = orderRepository;
    }

    public void checkPaymnetStatus(String paymentCode) {
        // postValue permits calls from background threads; several posts before the main thread
        // runs collapse to the last one.
        checkRequest.postValue(new JiringCheckRequest(paymentCode));
    }

    public void getJiringToken(String paymentCode, String cellphone) {
        tokenRequest.postValue(new JiringTokenRequest(paymentCode, cellphone));
    }

    public LiveData<Resource<String>> jiringTokenObservable() {
        return tokenResult;
    }

    public LiveData<Resource<CheckJiringResult>> paymentStatusObservable() {
        return checkResult;
    }
}
