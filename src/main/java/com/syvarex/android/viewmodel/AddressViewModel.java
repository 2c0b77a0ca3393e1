/*
 * Base view model for address screens, turning user actions into repository calls exposed as
 * LiveData. Deleting, adding, editing and selecting each set a value on a trigger MutableLiveData.
 * A Transformations.switchMap then maps that trigger to the LiveData returned by the repository or
 * order manager. As a result, a switchMap does its work only while its result is observed, and a
 * new action replaces the previous source. The two address-list loads run as Rx requests tracked
 * in disposable and post into plain MutableLiveData fields instead. onCleared disposes those
 * subscriptions.
 */
package com.syvarex.android.viewmodel;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.GetUserAddressDeliveryFeeRequest;
import com.syvarex.android.model.Address;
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

public class AddressViewModel extends ViewModel {

    /**
     * Private, so subclasses reach the repository only through the methods of this class.
     */
    private final AddressRepository addressRepository;
    protected final AppExecutors appExecutors;
    protected final ObservableOrderManager observableOrderManager;
    protected final UserManager userManager;
    protected final ObservableAddressBarState addressBarState;
    /**
     * Every Rx request of this class is added here, and onCleared disposes it.
     */
    protected CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Filled by the no-argument getAddresses with either the list Resource or an error Resource.
     */
    private final MutableLiveData<Resource<List<Address>>> addressesLiveData = new MutableLiveData<>();
    private final LiveData<Resource<Integer>> deleteAddressLiveData;
    private final MutableLiveData<Integer> deleteAddressTrigger = new MutableLiveData<>();
    private final MutableLiveData<Address> addAddressTrigger = new MutableLiveData<>();
    private final MutableLiveData<EditedAddressModel> editAddressTrigger = new MutableLiveData<>();
    private final LiveData<Resource<Address>> addAddressLiveData;
    private final LiveData<Resource<EditedAddressModel>> editAddressLiveData;
    private final MutableLiveData<Resource<List<Address>>> addressesWithFeeLiveData = new MutableLiveData<>();
    /**
     * Each selectAddress call pushes a new holder here, which drives selectedAddressLiveData.
     */
    private final MutableLiveData<AngeziSelectedAddress> selectedAddressTrigger = new MutableLiveData<>();
    /**
     * The anonymous function reads observableOrderManager when apply runs, not when this
     * initializer runs. By then the constructor has assigned the field, even though field
     * initializers run before the constructor body.
     */
    private LiveData<Resource<Address>> selectedAddressLiveData = Transformations.switchMap(selectedAddressTrigger, new Function<AngeziSelectedAddress, LiveData<Resource<Address>>>() {
        @Override
        public LiveData<Resource<Address>> apply(AngeziSelectedAddress input) {
            return fetchCurrentAddress(input);
        }

        public LiveData<Resource<Address>> fetchCurrentAddress(AngeziSelectedAddress selectedAddress) {
            return observableOrderManager.setCurrentAddress(selectedAddress.address);
        }
    });

    public AddressViewModel(AddressRepository addressRepository,
                            AppExecutors appExecutors,
                            ObservableOrderManager observableOrderManager,
                            UserManager userManager,
                            ObservableAddressBarState addressBarState) {
        this.addressRepository = addressRepository;
        this.appExecutors = appExecutors;
        this.observableOrderManager = observableOrderManager;
        this.userManager = userManager;
        this.addressBarState = addressBarState;
        // Built in the constructor because the switchMaps need the addressRepository parameter.
        // For example, deleteAddress(42) sets the trigger to 42, and once observed, the delete
        // LiveData switches to the result of addressRepository.deleteAddress(42).
        this.deleteAddressLiveData = Transformations.switchMap(deleteAddressTrigger, addressRepository::deleteAddress);
        this.addAddressLiveData = Transformations.switchMap(addAddressTrigger, addressRepository::createAddress);
        // Editing goes through a helper because the repository call needs two values, the address
        // and the confirm flag, taken out of the one trigger object.
        this.editAddressLiveData = Transformations.switchMap(editAddressTrigger,
                model -> requestEditAddress(addressRepository, model));
    }

    /**
     * Returns a raw LiveData, which lets the lambda fit switchMap's expected result type. The
     * model's confirmMode is passed to the repository unchanged.
     */
    private static LiveData requestEditAddress(AddressRepository addressRepository, EditedAddressModel model) {
        return addressRepository.editAddress(model.getAddress(), model.isConfirmMode());
    }

    public LiveData<Resource<Integer>> getObservableDeleteAddressLiveData() {
        return deleteAddressLiveData;
    }

    public void deleteAddress(int id) {
        // setValue must be called on the main thread, and the same holds for addAddress,
        // editAddress and selectAddress.
        deleteAddressTrigger.setValue(id);
    }

    public void getAddresses() {
        // Does nothing for a logged-out user, so addressesLiveData gets no new value.
        if (userManager.isUserLogin()) {
            Timber.e("getAddresses called with latLng: null");
            // Passes a null location and OkHttp's FORCE_CACHE, which limits the request to cached
            // responses. Both subscribing and observing use the disk IO executor, which is why the
            // result is delivered with postValue.
            disposable.add(addressRepository.getAddresses(null, CacheControl.FORCE_CACHE)
                    .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                    .observeOn(Schedulers.from(appExecutors.diskIO()))
                    .subscribe(addressesLiveData::postValue, this::onAddressesError));
        }
    }

    /**
     * A failure becomes an error Resource with the exception message and null data.
     */
    private void onAddressesError(Throwable throwable) throws Exception {
        addressesLiveData.postValue(Resource.error(throwable.getMessage(), null));
    }

    public LiveData<Resource<List<Address>>> getObservableAddresses() {
        return addressesLiveData;
    }

    public void addAddress(Address address) {
        addAddressTrigger.setValue(address);
    }

    public LiveData<Resource<Address>> observeAddAddress() {
        return addAddressLiveData;
    }

    public void editAddress(Address address, boolean confirmMode) {
        editAddressTrigger.setValue(new EditedAddressModel(address, confirmMode));
    }

    public LiveData<Resource<EditedAddressModel>> observeEditAddress() {
        return editAddressLiveData;
    }

    public LiveData<Resource<List<Address>>> observeAddressesWithDeliveryFee() {
        return addressesWithFeeLiveData;
    }

    /**
     * This overload takes a fee request, runs whether or not the user is logged in, and sends its
     * results to addressesWithFeeLiveData instead of the plain list.
     */
    public void getAddresses(GetUserAddressDeliveryFeeRequest body) {
        disposable.add(addressRepository
                .getAddressesWithDeliveryFee(body)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(addressesWithFeeLiveData::postValue, this::onAddressesWithFeeError));
    }

    private void onAddressesWithFeeError(Throwable throwable) throws Exception {
        // setValue is allowed here because errors arrive on the main thread scheduler used by
        // observeOn.
        addressesWithFeeLiveData.setValue(Resource.error(throwable.getMessage(), null));
    }

    public LiveData<Resource<Address>> getSelectedAddress() {
        return selectedAddressLiveData;
    }

    public void selectAddress(Address address) {
        // Each call wraps the address in a new holder. setValue always dispatches, so selecting
        // the same address again calls setCurrentAddress again.
        selectedAddressTrigger.setValue(new AngeziSelectedAddress(address));
    }

    public void notifyAddressDeleted(Address address, @Nullable LatLng previouslySelectedLocation) {
        // Passes the deleted address and the optional earlier location, which may be null, to the
        // shared address bar state.
        addressBarState.notifyAddressDeleted(address, previouslySelectedLocation);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The base call runs first, then the Rx subscriptions are disposed so no late result posts
        // into a cleared view model.
        disposable.dispose();
    }

    /**
     * Holder carried through selectedAddressTrigger. Two holders are equal when Address.equals
     * finds their wrapped addresses equal; the receiver's address must be non-null for equals to
     * return.
     */
    public static class AngeziSelectedAddress {

        private Address address;

        public AngeziSelectedAddress(Address address) {
            this.address = address;
        }

        @Override
        public boolean equals(Object obj) {
            return obj instanceof AngeziSelectedAddress && address.equals(((AngeziSelectedAddress) obj).address);
        }
    }
}
