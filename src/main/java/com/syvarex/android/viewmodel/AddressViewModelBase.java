/*
 * Backs the address screens. Each public command starts an RxJava call on AddressRepository and
 * posts the Resource it emits into its own LiveData, which the matching observe or get method
 * exposes. On failure it posts a Resource.error that carries the throwable's message. All
 * subscriptions go into one CompositeDisposable, and onCleared disposes it, so results from
 * commands issued after clearing are not delivered. Selecting an address flows through
 * selectedAddressLiveData and a switchMap onto ObservableOrderManager.setCurrentAddress, and
 * basket state observation is started from the constructor.
 */
package com.syvarex.android.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.LatLng;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.GetUserAddressDeliveryFeeRequest;
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;
import com.syvarex.android.ui.model.EditedAddressModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.CacheControl;

import timber.log.Timber;

public class AddressViewModelBase extends ViewModel implements BaseBasketStateObserverViewModel {

    public final ObservableOrderManager observableOrderManager;
    public final AddressRepository addressRepository;
    public final ObservableAddressBarState addressBarState;
    public final AppExecutors appExecutors;
    public final UserManager userManager;
    public final MutableLiveData<Resource<List<Address>>> addressesLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<Integer>> deleteAddressLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<Address>> addAddressLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<EditedAddressModel>> editAddressLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<List<Address>>> addressesWithDeliveryFeeLiveData = new MutableLiveData<>();
    /**
     * Built in the constructor from selectedAddressLiveData. Each new selection swaps in the
     * LiveData returned by setCurrentAddress, so nothing is requested for a selection until this
     * LiveData has an active observer.
     */
    public final LiveData<Resource<Address>> setAddressLiveData;
    public final MutableLiveData<SelectedAddressBasket> selectedAddressLiveData = new MutableLiveData<>();
    public final MutableLiveData<Resource<BasketState>> basketStateLiveData = new MutableLiveData<>();

    /**
     * Holds every subscription this view model starts and is handed out through getDisposable(),
     * so onCleared stops all of them at once.
     */
    public CompositeDisposable disposable = new CompositeDisposable();

    public AddressViewModelBase(AddressRepository addressRepository, AppExecutors appExecutors, ObservableOrderManager observableOrderManager,
                                   UserManager userManager, ObservableAddressBarState addressBarState) {
        this.addressRepository = addressRepository;
        this.appExecutors = appExecutors;
        this.observableOrderManager = observableOrderManager;
        this.userManager = userManager;
        this.addressBarState = addressBarState;

        // switchMap drops the previous setCurrentAddress source whenever a newer selection
        // arrives, so only the result for the latest address and basket pair reaches observers.
        setAddressLiveData = Transformations.switchMap(selectedAddressLiveData,
                selectedAddressBasket -> observableOrderManager.setCurrentAddress(selectedAddressBasket.basket, selectedAddressBasket.address));

        // Called after every constructor field is assigned, and the disposable and
        // basketStateLiveData initializers have already run by then, so the overridden getters
        // return non-null values.
        observeBasketState();

    }

    public LiveData<Resource<EditedAddressModel>> observeEditAddress() {
        return editAddressLiveData;
    }

    public void editAddress(Address address, boolean showLoading) {
        // Subscribes on the network executor and receives the result on the disk executor.
        // postValue then hands the value to the main thread, so no main-thread scheduler is needed
        // here.
        disposable.add(addressRepository.editAddress(address, showLoading)
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                .subscribe(editAddressLiveData::postValue, this::onEditAddressError));
    }

    /**
     * Prints the stack trace and posts an error Resource with null data, so observers of the edit
     * result get a final state for a failed request.
     */
    private void onEditAddressError(Throwable error) throws Exception {
        error.printStackTrace();
        editAddressLiveData.postValue(Resource.error(error.getMessage(), null));
    }

    private void onAddAddressError(Throwable error) throws Exception {
        error.printStackTrace();
        addAddressLiveData.postValue(Resource.error(error.getMessage(), null));
    }

    public LiveData<Resource<Address>> observeAddAddress() {
        return addAddressLiveData;
    }

    public void addAddress(Address address) {
        disposable.add(addressRepository.createAddress(address)
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                .subscribe(addAddressLiveData::postValue, throwable -> this.onAddAddressError(throwable)));
    }

    private void onDeleteAddressError(Throwable error) throws Exception {
        error.printStackTrace();
        deleteAddressLiveData.postValue(Resource.error(error.getMessage(), null));
    }

    public LiveData<Resource<Integer>> getObservableDeleteAddressLiveData() {
        return deleteAddressLiveData;
    }

    /**
     * Posts whatever Resource<Integer> the repository emits, which comes from the repository
     * rather than being the addressId passed in.
     */
    public void deleteAddress(int addressId) {
        disposable.add(addressRepository.deleteAddress(addressId)
                .observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.networkIO()))
                .subscribe(deleteAddressLiveData::postValue, this::onDeleteAddressError));
    }

    /**
     * Posts the error message with null data; unlike the other error handlers here, it prints no
     * stack trace.
     */
    private void onGetAddressesError(Throwable error) throws Exception {
        addressesLiveData.postValue(Resource.error(error.getMessage(), null));
    }

    public LiveData<Resource<List<Address>>> getObservableAddresses() {
        return addressesLiveData;
    }

    /**
     * Does nothing when no user is logged in, so addressesLiveData keeps its previous value.
     * Otherwise it passes a null location and OkHttp's CacheControl.FORCE_CACHE, which asks for a
     * cached response only, and both subscription and delivery run on the disk executor.
     */
    public void getAddresses() {
        if (userManager.isUserLogin()) {
            Timber.e("getAddresses called with latLng: null");
            disposable.add(addressRepository.getAddresses(null, CacheControl.FORCE_CACHE)
                    .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                    .observeOn(Schedulers.from(appExecutors.diskIO()))
                    .subscribe(addressesLiveData::postValue, this::onGetAddressesError));
        }
    }

    public LiveData<Resource<Address>> observableSetAddress() {
        return setAddressLiveData;
    }

    @Override
    public ObservableOrderManager getOrderManager() {
        return observableOrderManager;
    }

    @Override
    public CompositeDisposable getDisposable() {
        return disposable;
    }

    @Override
    public MutableLiveData<Resource<BasketState>> getBasketStateLiveData() {
        return basketStateLiveData;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposable.dispose();
    }

    /**
     * postValue makes the switchMap react later on the main thread. If this is called twice before
     * that happens, only the second address and basket pair is delivered.
     */
    public void selectAddress(Address address, Basket vendorViewModel) {
        selectedAddressLiveData.postValue(new SelectedAddressBasket(address, vendorViewModel));
    }

    public LiveData<Resource<List<Address>>> observeAddressesWithDeliveryFee() {
        return addressesWithDeliveryFeeLiveData;
    }

    /**
     * Unlike the no-argument getAddresses, this overload does not check the login state, and it
     * delivers on the main-thread executor.
     */
    public void getAddresses(GetUserAddressDeliveryFeeRequest getUserAddressDeliveryFeeRequest) {
        disposable.add(addressRepository.getAddressesWithDeliveryFee(getUserAddressDeliveryFeeRequest)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(addressesWithDeliveryFeeLiveData::postValue, this::onAddressesWithDeliveryFeeError));
    }

    /**
     * Uses setValue, which must run on the main thread. That holds because getAddresses(request)
     * observes on appExecutors.mainThread() before reaching this handler.
     */
    private void onAddressesWithDeliveryFeeError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        addressesWithDeliveryFeeLiveData.setValue(Resource.error(throwable.getMessage(), null));
    }

    /**
     * Bundles the address and the basket into one LiveData value so that both reach
     * setCurrentAddress together. As an inner class, each instance also keeps a reference to its
     * AddressViewModelBase.
     */
    public class SelectedAddressBasket {

        public Address address;
        public Basket basket;

        public SelectedAddressBasket(Address address, Basket basket) {
            this.address = address;
            this.basket = basket;
        }
    }

    /**
     * Forwards to the injected address bar state, so anything else observing that same object sees
     * the deletion. currentLocation may be null.
     */
    public void notifyAddressDeleted(Address address, @Nullable LatLng currentLocation) {
        addressBarState.notifyAddressDeleted(address, currentLocation);
    }
}
