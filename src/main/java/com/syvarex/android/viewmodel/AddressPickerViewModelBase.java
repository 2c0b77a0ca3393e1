/*
 * Loads the store details and bank list needed while choosing an address, and reports store
 * results through one LiveData. observeRestaurant picks the vendor repository or the Zooket
 * repository according to the current restaurant's child type. Each result or error lands in
 * resultLiveData, and onCleared disposes every subscription held in the shared
 * CompositeDisposable. Choosing the best address is left to the order manager, which receives a
 * copy of the list.
 */
package com.syvarex.android.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.Basket;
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

public class AddressPickerViewModelBase extends AddressViewModelBase {
    public final ObservableOrderManager orderManager;
    /**
     * Holds every RxJava subscription started here so onCleared can cancel them together. It is
     * not final because getBanks replaces it once it has been disposed.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public final VendorRepository vendorRepository;
    public final ZooketRepository zooketRepository;
    public final OrderRepository orderRepository;
    public final MutableLiveData<Object> selectedAddressObservable = new MutableLiveData<>();
    public int createdAddressId;
    public Address selectedAddress;
    /**
     * Receives results from both the vendor and the Zooket paths, so the stream alone does not
     * show which path produced a value.
     */
    public MutableLiveData<Resource<?>> resultLiveData = new MutableLiveData<>();


    @Inject
    public AddressPickerViewModelBase(AddressRepository addressRepository, AppExecutors appExecutors,
                                      OrderRepository orderRepository, VendorRepository vendorRepository,
                                      UserManager userManager, ObservableAddressBarState addressBarState,
                                      ZooketRepository zooketRepository, ObservableOrderManager orderManager) {
        super(addressRepository, appExecutors, orderManager, userManager, addressBarState);
        this.orderRepository = orderRepository;
        this.orderManager = orderManager;
        this.vendorRepository = vendorRepository;
        this.zooketRepository = zooketRepository;
    }

    private void postVendorResult(Resource resource) throws Exception {
        // postValue accepts updates from any thread. If several values are posted before the main
        // thread runs, observers receive only the last one.
        resultLiveData.postValue(resource);
    }


    private void handleVendorError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // An error becomes an error resource carrying the throwable's message and no data, so
        // observers see a failure instead of silence.
        resultLiveData.postValue(Resource.error(throwable.getMessage(), null));
    }

    private void postZooketResult(Resource resource) throws Exception {
        resultLiveData.postValue(resource);
    }

    private void handleZooketError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        resultLiveData.postValue(Resource.error(throwable.getMessage(), null));
    }

    public void getBanks() {
        // A disposed CompositeDisposable immediately disposes anything added later, so a new
        // container is created before the request is added.
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        // The subscription is kept only so it can be disposed; values it emits are not forwarded
        // to any LiveData here.
        disposables.add(orderRepository.getBanksFromServer()
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe());
    }

    public void getVendor(Basket basket) {
        // Work runs on the disk executor and callbacks run on the main executor. The handlers then
        // post into resultLiveData.
        disposables.add(vendorRepository.getRestaurant(basket)
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(
                        resource -> postVendorResult(resource),
                        throwable -> handleVendorError(throwable)
                )
        );
    }

    public void getZooketDetail(Basket basket) {
        // The vendor code is read from the order manager's current restaurant at call time, on the
        // calling thread, before any background work starts.
        disposables.add(zooketRepository.getDetailsInfo(orderManager.getRestaurant().getVendorCode(), basket)
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(
                        resource -> postZooketResult(resource),
                        throwable -> handleZooketError(throwable)
                )
        );
    }

    public LiveData<Resource<?>> observeRestaurant(Basket basket) {
        // Only the exact child type SUPERMARKET_TEST takes the Zooket path. Any other value,
        // including null, loads through the vendor repository.
        if ("SUPERMARKET_TEST".equals(orderManager.getRestaurant().getChildType())) {
            getZooketDetail(basket);
        } else {
            getVendor(basket);
        }
        // The same LiveData is returned on every call, so results from repeated calls all arrive
        // on one stream.
        return resultLiveData;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing after the parent's cleanup stops pending requests from posting into
        // resultLiveData once the view model is cleared.
        disposables.dispose();
    }

    public void selectBestAddressForOrder(Basket basket, @Nullable List<Address> addressList) {
        // A null list leaves the current selection untouched and makes no call to the order
        // manager.
        if (addressList != null) {
            // make a copy
            ArrayList<Address> copy = new ArrayList<>(addressList);
            // The order manager gets its own ArrayList, so reordering or removals it makes do not
            // reach the caller's list. The Address objects themselves are still shared.
            orderManager.selectBestAddress(basket, copy);
        }
    }

    public void setSelectedAddress() {
        // Posts null as a signal, so observers react to the event rather than to a value.
        selectedAddressObservable.postValue(null);
    }
}
