/*
 * Adds vendor-detail loading, bank prefetching and best-address selection to the base address view
 * model. observeRestaurant picks a data source from the current restaurant's child type, starts an
 * Rx request and returns detailLiveData. That LiveData receives either the result Resource or a
 * Resource.error carrying the failure message. The class tracks these requests in its own
 * CompositeDisposable, subscriptions, separately from the inherited disposable, and onCleared
 * disposes both. The order manager is passed to the base class and also kept here.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.Nullable;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;
import com.syvarex.android.repository.OrderRepository;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.zooket.ZooketRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddressPickerViewModel extends AddressViewModel{

    private final OrderRepository orderRepository;
    private final VendorRepository vendorRepository;
    private final ZooketRepository zooketRepository;
    private final ObservableOrderManager orderManager;
    /**
     * Not final, because getBanks replaces it with a new composite when it finds it disposed;
     * within this class, only onCleared disposes it.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * One sink for both vendor and zooket detail results and their errors, which is why it uses a
     * wildcard Resource type.
     */
    private MutableLiveData<Resource<?>> detailLiveData = new MutableLiveData<>();

    @Inject
    public AddressPickerViewModel(AddressRepository addressRepository,
                                  AppExecutors appExecutors,
                                  OrderRepository orderRepository,
                                  VendorRepository vendorRepository,
                                  UserManager userManager,
                                  ObservableAddressBarState addressBarState,
                                  ZooketRepository zooketRepository,
                                  ObservableOrderManager orderManager) {
        super(addressRepository, appExecutors, orderManager, userManager, addressBarState);
        this.orderRepository = orderRepository;
        this.orderManager = orderManager;
        this.vendorRepository = vendorRepository;
        this.zooketRepository = zooketRepository;
    }

    public void getVendor(){
        // Work runs on the disk IO executor and results arrive on the main thread. The handlers
        // use postValue, which works from either thread.
        subscriptions.add(vendorRepository.getRestaurant()
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(this::onVendorResult , this::onAddressesError));
    }

    private void onVendorResult(Resource resource) throws Exception {
                detailLiveData.postValue(resource);
    }

    /**
     * Prints the stack trace and turns the failure into an error Resource with a null payload, so
     * observers get an emission instead of silence.
     */
    private void onAddressesError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        detailLiveData.postValue(Resource.error(throwable.getMessage(), null));
    }

    public void getZooketDetail(){
        // Reads the vendor code from the order manager's current restaurant at call time, so a
        // restaurant must already be set there.
        subscriptions.add(zooketRepository
                .getDetailsInfo(orderManager.getRestaurant().getVendorCode())
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(this::onZooketDetailResult, this::onAddressesWithFeeError));
    }

    private void onZooketDetailResult(Resource resource) throws Exception {
        detailLiveData.postValue(resource);
    }

    /**
     * Handles zooket detail failures the same way as vendor failures, posting into the same
     * detailLiveData.
     */
    private void onAddressesWithFeeError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        detailLiveData.postValue(Resource.error(throwable.getMessage(), null));
    }

    public void getBanks() {
        // Anything added to a disposed CompositeDisposable is disposed at once, so a fresh
        // composite is created before adding the bank request.
        if(subscriptions.isDisposed()) {
            subscriptions = new CompositeDisposable();
        }
        // The subscription passes no result or error handlers, so this view model exposes nothing
        // from the bank fetch.
        subscriptions.add(orderRepository.getBanksFromServer()
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe());

    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The base call disposes the inherited subscriptions first, then this class's own
        // composite is disposed.
        subscriptions.dispose();
    }

    public LiveData<Resource<?>> observeRestaurant() {
        // The constant is the receiver of equals, so a null child type simply falls through to
        // getVendor. For example, "SUPERMARKET_TEST" loads zooket details by vendor code, while
        // any other value loads the vendor. Each call starts a new request into the same LiveData.
        if("SUPERMARKET_TEST".equals(orderManager.getRestaurant().getChildType())) {
            getZooketDetail();
        } else {
            getVendor();
        }
        return detailLiveData;
    }

    public void selectBestAddressForOrder(@Nullable List<Address> addresses) {
        // Null input is ignored. Otherwise the order manager gets a new ArrayList copy, so later
        // changes to the caller's list do not reach it.
        if(addresses != null) {
            orderManager.selectBestAddress(new ArrayList<>(addresses));
        }
    }
}
