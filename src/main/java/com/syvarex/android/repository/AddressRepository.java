/*
 * Keeps the user's addresses in a local table in step with the server. Create, delete and edit
 * each send one network request, write the reply through the DAO and emit it as a Resource.
 * getAddresses and getAddressesWithDeliveryFee stream the table and refresh it from the server;
 * the plain list refreshes only when forced or when a server-supplied cache age has passed. While
 * a list request is still loading, a repeat call gets that same request back. When the user logs
 * out, the table is cleared.
 */
package com.syvarex.android.repository;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.google.android.gms.maps.model.LatLng;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.ApiResponse;
import com.syvarex.android.api.LiveDataNetworkRequest;
import com.syvarex.android.api.RxjavaFlowableNetworkBoundRequest;
import com.syvarex.android.api.RxjavaNetworkRequest;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.api.TelvoTecService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.api.requests.CreateAddressRequest;
import com.syvarex.android.api.requests.DeleteAddressRequest;
import com.syvarex.android.api.requests.EditAddressRequest;
import com.syvarex.android.api.requests.GetOrderDescriptionRequest;
import com.syvarex.android.api.requests.GetUserAddressDeliveryFeeRequest;
import com.syvarex.android.api.requests.GetUserAddressRequest;
import com.syvarex.android.api.response.CreateAddress;
import com.syvarex.android.api.response.DeleteAddress;
import com.syvarex.android.api.response.EditAddress;
import com.syvarex.android.api.response.GetUserAddresses;
import com.syvarex.android.api.response.TelvoTecResponse;
import com.syvarex.android.api.response.UserOrderDescription;
import com.syvarex.android.db.AddressDao;
import com.syvarex.android.db.TelvotecDatabase;
import com.syvarex.android.helper.ApplicationUtility;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.Resource;
import com.syvarex.android.ui.model.EditedAddressModel;
import com.syvarex.android.util.Utils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.CacheControl;

import retrofit2.adapter.rxjava2.Result;

import timber.log.Timber;

@Singleton
public class AddressRepository {
    private final RxjavaTelvoTecService rxjavaService;
    private final TelvoTecService service;
    private final AddressDao addressDao;
    private final TelvotecDatabase database;
    private final AppExecutors appExecutors;
    private final SharedPreferences preferences;
    private final Application application;
    /**
     * Milliseconds a stored list stays fresh. It starts from the saved preference, or 1800000 (30
     * minutes) if none is saved, and each server reply replaces it through setCacheAge.
     */
    private long cacheAge;
    /**
     * The latest getAddresses request, kept so that a call made while it is still LOADING returns
     * it instead of starting another.
     */
    private RxjavaFlowableNetworkBoundRequest<List<Address>, GetUserAddresses> addressesRequest;

    /**
     * Same reuse rule as addressesRequest, but for the delivery-fee list.
     */
    private RxjavaFlowableNetworkBoundRequest<List<Address>, GetUserAddresses> deliveryFeeRequest;

    @Inject
    public AddressRepository(Application application,
                      RxjavaTelvoTecService rxjavaService,
                      AppExecutors appExecutors,
                      AddressDao AddressDao,
                      TelvotecDatabase db,
                      TelvoTecService telvoTecService,
                      SharedPreferences preferences,
                      UserManager userManager) {
        this.application = application;
        this.rxjavaService = rxjavaService;
        this.appExecutors = appExecutors;
        this.addressDao = AddressDao;
        this.database = db;
        this.service = telvoTecService;
        this.preferences = preferences;
        // Reads back the age written by setCacheAge, so the freshness rule outlives a restart;
        // isCacheExpired reads the saved store time separately.
        this.cacheAge = preferences.getLong("CACHE_AGE_GET_ADDRESSES_KEY", 1800000L);

        // observeForever keeps this observer registered for as long as the repository lives. A
        // null value is ignored, and only an explicit false deletes the stored addresses, on the
        // disk executor rather than the caller's thread.
        userManager.getIsUserLoginLiveData().observeForever(aBoolean -> {
            if (aBoolean != null) {
                if (!aBoolean) {
                    appExecutors.diskIO().execute(addressDao::deleteAddresses);
                }
            }
        });
    }

    /**
     * Sends the city id, address text, phone passed through Utils.addZero, and coordinates. The
     * reply's address is flagged as just created before it is handed to the DAO, and the same
     * address is emitted as the result.
     */
    public Observable<Resource<Address>> createAddress(final Address newAddress) {

        return new RxjavaNetworkRequest<Address, CreateAddress>(appExecutors) {

            @NonNull
            @Override
            public Resource<Address> loadData(@NonNull CreateAddress response) {
                return Resource.success(response.getAddress());
            }

            @Override
            public void saveCallResult(@NonNull CreateAddress response) {
                // The hint flag is set only when the server's list of the user's addresses has
                // exactly one entry.
                if (ValidatorHelper.listSize(response.getUserAddresses()) == 1)
                    ApplicationUtility.with(application).setShowAddressHint();
                response.getAddress().setJustCreated(true);
                addressDao.handleAddressCreation(response.getAddress());
            }

            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<CreateAddress>>> createCall() {
                return rxjavaService.createAddress(new CreateAddressRequest(newAddress.getCity().getCityId(),
                        newAddress.getAddress(),
                        Utils.addZero(newAddress.getPhone()),
                        newAddress.getLatitude(),
                        newAddress.getLongitude())
                        .getParametersWithLocation());
            }
        }.start().asObservable();
    }

    /**
     * The emitted value is the id passed in, not data from the reply, and the local row with that
     * id is removed in saveCallResult.
     */
    public Observable<Resource<Integer>> deleteAddress(int id) {

        return new RxjavaNetworkRequest<Integer, DeleteAddress>(appExecutors) {

            @NonNull
            @Override
            public Resource<Integer> loadData(@NonNull DeleteAddress response) {
                return Resource.success(id);
            }

            @Override
            public void saveCallResult(@NonNull DeleteAddress response) {
                addressDao.deleteAddress(id);
            }

            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<DeleteAddress>>> createCall() {
                return rxjavaService.deleteAddress(new DeleteAddressRequest(id).getParametersWithLocation());
            }
        }.start().asObservable();
    }

    /**
     * confirm is sent with the request and also carried back unchanged inside the emitted
     * EditedAddressModel.
     */
    public Observable<Resource<EditedAddressModel>> editAddress(@NonNull Address editedAddress, boolean confirm) {

        return new RxjavaNetworkRequest<EditedAddressModel, EditAddress>(appExecutors) {

            @NonNull
            @Override
            public Resource<EditedAddressModel> loadData(@NonNull EditAddress response) {
                return Resource.success(new EditedAddressModel(response.getAddress(), confirm));
            }

            @Override
            public void saveCallResult(@NonNull EditAddress response) {

                // Delivery fee and delivering flag are copied from the stored row onto the reply
                // before it overwrites that row, so an edit keeps them. If no row has this id, the
                // reply's own values are saved.
                Address address = addressDao.getAddress(response.getAddress().getId());
                if (address != null) {
                    response.getAddress().setDeliveryFee(address.getDeliveryFee());
                    response.getAddress().setDelivering(address.isDelivering());
                }

                addressDao.insertSingleAddress(response.getAddress());
            }

            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<EditAddress>>> createCall() {
                return rxjavaService.editAddress(new EditAddressRequest(editedAddress.getCity().getCityId(),
                        editedAddress.getAddressId(),
                        editedAddress.getAddress(),
                        Utils.addZero(editedAddress.getPhone()),
                        editedAddress.getLatitude(),
                        editedAddress.getLongitude(),
                        confirm).getParametersWithLocation());
            }
        }.start().asObservable();
    }

    /**
     * Writes the new age together with the current time as the moment of the last store. Because
     * isCacheExpired measures from that time, each call restarts the freshness window.
     */
    private void setCacheAge(long cacheAge) {
        this.cacheAge = cacheAge;
        preferences.edit().putLong("CACHE_TIME_GET_ADDRESSES_KEY", System.currentTimeMillis()).putLong("CACHE_AGE_GET_ADDRESSES_KEY", cacheAge).apply();
    }

    /**
     * Reads straight from the DAO; no network call is made.
     */
    public Single<Address> getAddressById(int id) {
        return addressDao.fetchAddress(id);
    }

    /**
     * Unless FORCE_NETWORK is given, an earlier request whose current value is LOADING is returned
     * as is, even if it was built with a different latLng. Otherwise a new request replaces the
     * field.
     */
    public Observable<Resource<List<Address>>> getAddresses(@Nullable final LatLng latLng, final CacheControl cacheControl) {
        if (!CacheControl.FORCE_NETWORK.equals(cacheControl))
            if (addressesRequest != null && addressesRequest.getResult().getValue() != null) {
                if (addressesRequest.getResult().getValue().status == Resource.LOADING)
                    return addressesRequest.asObservable();
            }


        addressesRequest = new RxjavaFlowableNetworkBoundRequest<List<Address>, GetUserAddresses>(appExecutors) {

            @NonNull
            @Override
            public List<Address> loadData(@NonNull GetUserAddresses response) {
                return response.getAddresses();
            }

            @Override
            public void logResultType(List<Address> resultType) {
                Timber.e("size of Addresses: %s", resultType.size());
            }

            @Override
            public void saveCallResult(@NonNull GetUserAddresses response) {
                // Passing false makes storeAddresses carry delivery fee and delivering flag over
                // from matching stored rows before the table is replaced.
                storeAddresses(response, false);
            }

            @NonNull
            @Override
            public Flowable<List<Address>> loadFromDb() {
                return addressDao.fetchAddresses();
            }

            @Override
            public boolean shouldFetchFromNetwork(List<Address> data) {
                // Any other cacheControl falls back to the stored time and age, so a fresh table
                // is served without a server call.
                return (CacheControl.FORCE_NETWORK.equals(cacheControl) || isCacheExpired());
            }

            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<GetUserAddresses>>> createCall() {
                return rxjavaService.getAddresses(new GetUserAddressRequest(latLng).getParametersWithLocation());
            }
        };

        return addressesRequest.start().asObservable();
    }

    public Flowable<List<Address>> getAddressesFlowable() {
        return addressDao.fetchAddresses();
    }

    /**
     * Takes no cache option: a LOADING request is reused even if the new request differs, and
     * otherwise shouldFetchFromNetwork returns true, so each new request goes to the server.
     */
    public Observable<Resource<List<Address>>> getAddressesWithDeliveryFee(final GetUserAddressDeliveryFeeRequest request) {

        if (deliveryFeeRequest != null && deliveryFeeRequest.getResult().getValue() != null) {
            if (deliveryFeeRequest.getResult().getValue().status == Resource.LOADING)
                return deliveryFeeRequest.asObservable();
        }

        deliveryFeeRequest = new RxjavaFlowableNetworkBoundRequest<List<Address>, GetUserAddresses>(appExecutors) {

            @NonNull
            @Override
            public Single<Result<TelvoTecResponse<GetUserAddresses>>> createCall() {
                return rxjavaService.getAddressesWithDeliveryFee(request.getParametersWithLocation());
            }

            @NonNull
            @Override
            public List<Address> loadData(@NonNull GetUserAddresses response) {
                return response.getAddresses();
            }

            @Override
            public void saveCallResult(@NonNull GetUserAddresses response) {
                // Passing true skips the carry-over, so the reply's delivery values are stored as
                // received.
                storeAddresses(response, true);
            }

            @NonNull
            @Override
            public Flowable<List<Address>> loadFromDb() {
                return addressDao.fetchAddresses();
            }

            @Override
            public boolean shouldFetchFromNetwork(@Nullable List<Address> data) {
                return true;
            }
        };

        return deliveryFeeRequest.start().asObservable();
    }

    public Single<List<Address>> getAddressesWithLowestSort() {
        return addressDao.fetchAddressesWithLowestSort();
    }

    /**
     * Uses the LiveData service instead of the Rx one. saveCallResult is empty, so the comments
     * only reach the caller and nothing is written locally.
     */
    public LiveData<Resource<ArrayList<String>>> getUserOrderDescriptions(@NonNull final GetOrderDescriptionRequest request) {
        return new LiveDataNetworkRequest<ArrayList<String>, UserOrderDescription>(appExecutors) {

            @NonNull
            @Override
            public LiveData<ApiResponse<TelvoTecResponse<UserOrderDescription>>> createCall() {
                return service.getUserOrderDescriptions(request.getParametersWithLocation());
            }

            @NonNull
            @Override
            public ArrayList<String> loadData(@NonNull UserOrderDescription response) {
                return response.getComments();
            }

            @Override
            public void saveCallResult(@NonNull UserOrderDescription response) {

            }
        }.asLiveData();
    }

    private boolean isCacheExpired() {
        // Expired once more than cacheAge has passed since the saved store time. With no saved
        // time the default 0 makes it expire at once. For example, saved at 1000 with age 1800000,
        // it expires when the clock passes 1801000.
        return System.currentTimeMillis() - preferences.getLong("CACHE_TIME_GET_ADDRESSES_KEY", 0) > cacheAge;
    }

    private void storeAddresses(@NonNull GetUserAddresses response, boolean hasDelivery) {

        if (!hasDelivery) {
            // Matches reply and stored addresses by id with a nested scan. A stored address
            // missing from the reply adds nothing here and is dropped by the delete below.
            List<Address> addressList = addressDao.getAddresses();
            for (int i = 0; i < ValidatorHelper.listSize(response.getAddresses()); i++)
                for (int j = 0; j < addressList.size(); j++)
                    if (response.getAddresses().get(i).getId() == addressList.get(j).getId()) {
                        response.getAddresses().get(i).setDelivering(addressList.get(j).isDelivering());
                        response.getAddresses().get(i).setDeliveryFee(addressList.get(j).getDeliveryFee());
                    }
        }


        // Runs even for an empty reply, so the freshness window restarts although the table is
        // left as it was.
        setCacheAge(response.getCacheAge());

        // Sort is the 1-based position in the reply; the third address gets 3.
        for (int i = 0; i < ValidatorHelper.listSize(response.getAddresses()); i++) {
            response.getAddresses().get(i).setSort(i + 1);
        }

        // A null or empty list leaves the stored rows untouched. Otherwise the delete and insert
        // run in one transaction, so they commit together or not at all.
        if (ValidatorHelper.listSize(response.getAddresses()) > 0) {
            database.beginTransaction();
            try {
                addressDao.deleteAddresses();
                addressDao.insertListOfAddresses(response.getAddresses());
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }
}
