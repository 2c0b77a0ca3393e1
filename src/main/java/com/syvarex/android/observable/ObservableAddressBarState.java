/*
 * Keeps one app-wide LiveData holding the address bar state, which is an address, area or nearby
 * variant wrapped in a Resource with a status. On construction it restores the JSON saved in
 * SharedPreferences, or, if none is saved, starts a default selection based on login. It then
 * follows login changes: logging in selects the user address closest to a reference point, and
 * logging out falls back to a nearby location. A user address is chosen by reading the device
 * location, fetching addresses for it and taking the first, with nearby as the fallback. Every
 * change goes through setAddressBarState, which drops repeats and persists only status-1 values
 * under the single key that restore and clear also use.
 */
package com.syvarex.android.observable;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.AddressBarStateAddress;
import com.syvarex.android.model.AddressBarStateArea;
import com.syvarex.android.model.AddressBarStateNearby;
import com.syvarex.android.model.LocationLiveData;
import com.syvarex.android.model.LocationState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.AddressRepository;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.CacheControl;

import timber.log.Timber;

/**
 * Singleton scope means every injection point shares this one LiveData, its saved key and its
 * login observer.
 */
@Singleton
public class ObservableAddressBarState extends LiveData<Resource<AddressBarState>> {
    public final Gson gson;
    public final Application application;
    /**
     * Holds the serialized state under one key. setAddressBarState and notifyAddressEdited write
     * it, readSavedAddressBarState reads it and clearSavedAddressBarState removes it.
     */
    public final SharedPreferences sharedPreferences;
    public final AddressRepository addressRepository;
    public final AppExecutors appExecutors;
    public final UserManager userManager;

    @Inject
    public ObservableAddressBarState(Gson gson,
                                     SharedPreferences sharedPreferences,
                                     Application application,
                                     AddressRepository addressRepository,
                                     AppExecutors appExecutors,
                                     UserManager userManager) {
        this.gson = gson;
        this.application = application;
        this.sharedPreferences = sharedPreferences;
        this.addressRepository = addressRepository;
        this.appExecutors = appExecutors;
        this.userManager = userManager;
        // A new LiveData has no value yet, so the restore runs here. With nothing saved,
        // getDefaultAddressBarState starts an asynchronous selection and sets a loading
        // placeholder.
        if(getValue() == null) {
            restoreAddressBarState(readSavedAddressBarState());
        }
        // observeForever has no lifecycle owner, and nothing here removes this observer, so it
        // lives as long as the singleton. LiveData delivers a value it already holds at once, so
        // onUserLoginChanged can run straight after the restore.
        userManager.getIsUserLoginLiveData()
                .observeForever(this::onUserLoginChanged);
    }

    /**
     * A null login value is handled like false, which sends the state to nearby mode.
     */
    private void onUserLoginChanged(Boolean isLogin) {
        if (isLogin != null && isLogin) {
            Resource < AddressBarState > state = getValue();
            if (state == null || state.data == null) {
                selectBestUserAddress(null);
            } else {
                // Passing the current coordinates as the reference makes selectBestUserAddress
                // fetch addresses directly instead of waiting for a device location.
                selectBestUserAddress(new LatLng(
                        state.data.getLatitude(),
                        state.data.getLongitude()
                ));
            }
        }
        else {
            // The mode is read from the saved JSON, not from the in-memory value. It is -1 when
            // nothing is saved, so nothing is cleared in that case.
            int mode = getAddressMode(readSavedAddressBarState());
            // 101: address mode
            if (mode == AddressBarState.MODE_ADDRESS) {
                // Removing the saved address here stops a later restore from bringing back a user
                // address after logout.
                clearSavedAddressBarState();
            }
            selectBestNearby();
        }
    }

    /**
     * Sets a loading nearby placeholder, then listens on a new LocationLiveData for a single
     * reading. It registers with observeForever, so it must run on the main thread, which is why
     * callers go through selectBestNearby.
     */
    private void selectNearbyByLocation() {
        Timber.e("selectBestNearby called"
        );
        setAddressBarState(Resource.loading(new AddressBarStateNearby()));
        final LocationLiveData locationLiveData = new LocationLiveData(application);
        locationLiveData.observeForever(new Observer<LocationState>() {
            @Override
            public void onChanged(@Nullable LocationState state) {
                Timber.e("selectBestNearby onChanged");
                // The observer removes itself on its first callback, so later location updates are
                // ignored.
                locationLiveData.removeObserver(this);
                if(state != null) {
                    // Only state 1 carries usable coordinates and becomes a persisted success.
                    // State 3 gets the timed-out message key, and every other state gets the
                    // not-available key.
                    switch (state.getState()) {
                        case 1:
                            setAddressBarState(Resource.success(new AddressBarStateNearby(
                                    state.getLatitude(),
                                    state.getLongitude()
                            )));
                            break;
                        case 3:
                            showFailure("FAILURE_TIMED_OUT_MESSAGE");
                            break;
                        default:
                            showFailure("FAILURE_NOT_AVAILABLE_MESSAGE");
                            break;
                    }
                }
                else {
                    showFailure("FAILURE_NOT_AVAILABLE_MESSAGE");
                }
            }

            // Sets an error with an empty nearby placeholder. setAddressBarState does not persist
            // error values, so the last saved state stays on disk.
            private void showFailure(String message) {
                Timber.e("onLocationIsUnavailable called");
                setAddressBarState(Resource.error(
                        message,
                        new AddressBarStateNearby()
                ));
            }
        });
    }

    public final void restoreAddressBarState(@Nullable String gsonString) {
        Timber.e("gsonString: %s", gsonString);
        // Non-null JSON becomes a success. setAddressBarState then writes the re-serialized data
        // back under the same key.
        if (gsonString != null) {
            setAddressBarState(Resource.success(parseAddressBarState(gsonString)));
        }
        else {
            setAddressBarState(getDefaultAddressBarState());
        }
    }

    /**
     * Asks the repository for addresses near latLng, which may be null. The first address becomes
     * the state, with latLng kept as its reference. An empty list, a non-success status or an
     * error falls back to nearby.
     */
    public final void fetchAddressesByLocation(@Nullable LatLng latLng) {
        Timber.e("getAddressesByLocation called with latLng: %s", latLng);

        // CacheControl.FORCE_NETWORK makes OkHttp skip its cache, so the list comes from the
        // server.
        addressRepository.getAddresses(latLng, CacheControl.FORCE_NETWORK)
                .subscribe(new io.reactivex.Observer<Resource<List<Address>>>() {
                    // Kept from onSubscribe so onComplete can end the subscription after the first
                    // result it handles.
                    Disposable disposable;
                    @Override
                    public void onSubscribe(Disposable d) {
                        Timber.e("onSubscribe");
                        disposable = d;
                    }

                    @Override
                    public void onNext(Resource<List<Address>> addressesResource) {
                        Timber.e("onNext");
                        if (addressesResource != null) {
                            // Status 2 and any unlisted status go to onError, which switches to
                            // nearby. Status 3 only logs and waits for the next emission.
                            switch (addressesResource.status) {
                                case 2:
                                    Timber.e("getAddresses is error");
                                    // The Throwable is built only to pass to onError, which
                                    // ignores it and does not use its message.
                                    onError(new Throwable("\u062e\u0637\u0627\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631"));
                                    break;

                                default:
                                    Timber.e("status is empty");
                                    onError(new Throwable("\u062e\u0637\u0627\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631"));
                                    break;

                                case 1:
                                    final List<Address> addresses = addressesResource.data;
                                    // Only a non-empty list gives a selection. Its first element
                                    // is taken, for example the first of three nearby addresses.
                                    if (ValidatorHelper.listSize(addresses) > 0) {
                                        // The state is built on the main-thread executor, while
                                        // onComplete below runs at once on the callback thread.
                                        appExecutors.mainThread().execute(() -> {
                                            setAddressBarState(Resource.success(new AddressBarStateAddress(
                                                    addresses.get(0),
                                                    latLng,
                                                    false
                                            )));
                                        });
                                    }
                                    else {
                                        Timber.e("addresses is empty");
                                        appExecutors.mainThread().execute(() -> selectBestNearby());
                                    }
                                    // Disposing after the first success means later emissions from
                                    // this stream are not handled.
                                    onComplete();
                                    break;

                                case 3:
                                    Timber.e("getAddresses is loading");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: select best nearby");
                        // Whatever the error is, the fallback is a nearby location read from the
                        // device.
                        selectBestNearby();
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        Timber.e("onComplete");
                        disposable.dispose();
                    }
                });
    }

    /**
     * Parses the JSON twice. First it reads only the mode, then it parses the whole string into
     * the matching subclass. For example, mode 102 gives AddressBarStateArea, and -1 or any
     * unknown mode gives AddressBarStateNearby.
     */
    public final AddressBarState parseAddressBarState(@NonNull String gsonString) {
        final int addressMode = getAddressMode(gsonString);
        switch (addressMode) {
            case 101:
                Timber.e("mode is address");
                return gson.fromJson(gsonString, AddressBarStateAddress.class);
            case 102:
                Timber.e("mode is area");
                return gson.fromJson(gsonString, AddressBarStateArea.class);
            default:
                Timber.e("mode is nearby");
                return gson.fromJson(gsonString, AddressBarStateNearby.class);
        }
    }

    public final int getAddressMode(@Nullable String gsonString) {
        if (gsonString != null) {
            // Parsing into AddressBarStateMode reads only the mode field, whatever variant the
            // JSON holds.
            return gson.fromJson(gsonString, AddressBarState.AddressBarStateMode.class).mode;
        }
        else {
            // -1 matches no known mode, so a missing save counts as neither address nor area.
            return -1;
        }
    }

    @Nullable
    public final String readSavedAddressBarState() {
        return sharedPreferences.getString("SHARED_PREF_ADDRESS_BAR_STATE_KEY", null);
    }

    /**
     * Returns null instead of throwing when no value has been set yet or the value carries no
     * data.
     */
    @Nullable
    public AddressBarState getAddressBarState() {
        try {
            return getAddressBarStateResource().data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @NonNull
    public Resource<AddressBarState> getAddressBarStateResource() {
        // setAddressBarState uses postValue, so a value just posted is not visible here until the
        // main thread applies it.
        if(getValue() == null) {
            throw new IllegalStateException("AddressBarState should be initialized before.");
        }
        return getValue();
    }

    /**
     * Starts an asynchronous selection as a side effect, then returns a loading placeholder of the
     * matching variant for the caller to set.
     */
    public final Resource<AddressBarState> getDefaultAddressBarState() {
        if (userManager.isUserLogin()) {
            // post address based
            selectBestUserAddress(null);
            return Resource.loading(new AddressBarStateAddress(null, null, false));
        }
        else {
            // post nearby state
            selectBestNearby();
            return Resource.loading(new AddressBarStateNearby());
        }
    }

    /**
     * apply writes to disk asynchronously. The in-memory preferences stop returning the key at
     * once.
     */
    public final void clearSavedAddressBarState() {
        sharedPreferences.edit()
                .remove("SHARED_PREF_ADDRESS_BAR_STATE_KEY")
                .apply();
    }

    /**
     * Acts only when the current state is an address equal to the deleted one. It then reselects
     * near reference, or near the device location when reference is null.
     */
    public void notifyAddressDeleted(@NonNull Address address, @Nullable LatLng reference) {
        final AddressBarState currentAddressBarState = getAddressBarState();
        if (currentAddressBarState instanceof AddressBarStateAddress
                && address.equals(((AddressBarStateAddress) currentAddressBarState).getAddress())) {
            selectBestUserAddress(reference);
        }
    }

    /**
     * The edited address must compare equal to the stored one to be picked up. It is then written
     * into the current state object in place.
     */
    public void notifyAddressEdited(Address newAddress) {
        final AddressBarState currentAddressBarState = getAddressBarState();
        if (currentAddressBarState instanceof AddressBarStateAddress) {
            final AddressBarStateAddress addressBarStateAddress = (AddressBarStateAddress) currentAddressBarState;
            if (newAddress.equals(addressBarStateAddress.getAddress())) {
                addressBarStateAddress.setAddress(newAddress);
                // Posts directly rather than through setAddressBarState. This skips the duplicate
                // check, so the edit is written to SharedPreferences here.
                postValue(Resource.success(addressBarStateAddress));
                sharedPreferences.edit()
                        .putString("SHARED_PREF_ADDRESS_BAR_STATE_KEY", gson.toJson(addressBarStateAddress))
                        .apply();
            }
        }
    }

    @Override
    public void onActive() {
        // Logging only; the LiveData behavior is unchanged.
        Timber.e("ObservableAddressBarState Activated");
        super.onActive();
    }

    @Override
    public void onInactive() {
        Timber.e("ObservableAddressBarState Deactivated");
        super.onInactive();
    }

    /**
     * Logged-out users get nearby. For signed-in users, an id that does not parse or is not
     * positive falls back to the best user address; for example, "abc" parses to 0. Otherwise the
     * address is loaded on the disk executor and delivered on the main thread.
     */
    public void selectAddressById(String stringId) {
        if(!userManager.isUserLogin()) {
            selectBestNearby();
            return;
        }
        final int addressId = ValidatorHelper.tryParse(stringId, 0);
        if(addressId <= 0) {
            selectBestUserAddress(null);
            return;
        }
        setAddressBarState(Resource.loading(new AddressBarStateAddress(null, null, false)));
        addressRepository.getAddressById(addressId)
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(new SingleObserver<Address>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Address address) {
                        // The reference is null because the address was chosen by id, not by
                        // location.
                        setAddressBarState(Resource.success(new AddressBarStateAddress(address, null, false)));
                    }

                    @Override
                    public void onError(Throwable e) {
                        selectBestUserAddress(null);
                    }
                });
    }

    /**
     * Sets a loading placeholder, then takes the first address of the lowest-sort list. An error
     * falls back to selectBestUserAddress(null).
     */
    public void selectBestAddressBySort() {
        setAddressBarState(Resource.loading(new AddressBarStateAddress(null, null, false)));
        addressRepository.getAddressesWithLowestSort()
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(new SingleObserver<List<Address>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<Address> addresses) {
                        if(ValidatorHelper.listSize(addresses) > 0) {
                            setAddressBarState(Resource.success(new AddressBarStateAddress(addresses.get(0), null, false)));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        selectBestUserAddress(null);
                    }
                });
    }

    public void selectBestNearby() {
        // Runs on the main-thread executor because selectNearbyByLocation registers
        // observeForever, which LiveData allows only on the main thread.
        appExecutors.mainThread()
                .execute(this::selectNearbyByLocation);
    }

    /**
     * With a reference, addresses are fetched for it at once. Without one, a single device
     * location is awaited under a deadline, and its coordinates, or null when it has none, are
     * passed to fetchAddressesByLocation.
     */
    public void selectBestUserAddress(@Nullable LatLng reference) {
        Timber.e("selectBestUserAddress called with latLng: %s", reference);
        setAddressBarState(Resource.loading(new AddressBarStateAddress(null, null, false)));
        if(reference != null) {
            fetchAddressesByLocation(reference);
        }
        else {
            final LocationLiveData locationLiveData = new LocationLiveData(application);
            locationLiveData.observeForeverWithDeadline(new Observer<LocationState>() {
                @Override
                public void onChanged(@Nullable LocationState locationState) {
                    Timber.e("selectBestUserAddress onChanged called.");
                    locationLiveData.removeObserver(this);
                    if (locationState != null) {
                        switch (locationState.getState()) {
                            case 1:
                                fetchAddressesByLocation(new LatLng(
                                        locationState.getLatitude(),
                                        locationState.getLongitude()
                                ));
                                break;
                            // States 2 and 3 still fetch, passing a null location to the
                            // repository instead of falling back to nearby.
                            case 2:
                            case 3:
                                fetchAddressesByLocation(null);
                                break;
                        }
                    }
                    else {
                        fetchAddressesByLocation(null);
                    }
                }
            }, 2000L);
        }
    }

    /**
     * Skips a value when the current one has the same status and equal non-null data. Statuses 2
     * and 3 are only posted; status 1 is posted and saved as JSON; any other status is dropped.
     * For example, setting an equal success nearby twice writes nothing the second time.
     */
    public void setAddressBarState(@NonNull Resource<AddressBarState> addressBarStateResource) {
        // The check compares against getValue(), which may not yet include values still queued
        // through postValue.
        if(getValue() != null && getValue().data != null && getValue().status == addressBarStateResource.status
                && getValue().data.equals(addressBarStateResource.data)) {
            return;
        }
        switch (addressBarStateResource.status) {
            default:
                break;
            case 2:
            case 3:
                postValue(addressBarStateResource);
                break;
            case 1:
                postValue(addressBarStateResource);
                sharedPreferences.edit()
                        .putString("SHARED_PREF_ADDRESS_BAR_STATE_KEY", gson.toJson(addressBarStateResource.data))
                        .apply();
                break;
        }
    }

    /**
     * Logs each value before LiveData queues it for the main thread.
     */
    @Override
    public void postValue(Resource<AddressBarState> value) {
        Timber.e("ObservableAddressBarState post value: %s", value.toString());
        super.postValue(value);
    }

    /**
     * Logs each value before LiveData applies it synchronously.
     */
    @Override
    public void setValue(Resource<AddressBarState> value) {
        Timber.e("ObservableAddressBarState set value: %s", value.toString());
        super.setValue(value);
    }
}
