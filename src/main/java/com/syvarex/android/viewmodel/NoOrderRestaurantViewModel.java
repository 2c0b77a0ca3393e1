/*
 * Serves one vendor's detail data through five flows. Comments, user images and been-here marks
 * follow one pattern: a public method posts a request object, and a switchMap on that request
 * hands it to the repository and exposes the repository's LiveData, dropping the previous one.
 * Favorite clicks and vendor details instead run Rx calls on the disk executor, observe on the
 * main thread, and write either results or error Resources into favorite and vendor. Those Rx
 * subscriptions share a CompositeDisposable that onCleared disposes.
 */
package com.syvarex.android.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.requests.BeenHereRequest;
import com.syvarex.android.api.requests.GetRestaurantCommentsRequest;
import com.syvarex.android.api.requests.GetVendorUserImagesRequest;
import com.syvarex.android.api.response.RestaurantComments;
import com.syvarex.android.api.response.VendorFavorite;
import com.syvarex.android.api.response.VendorUserImages;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.UserRepository;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.ui.model.VendorDetailModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class NoOrderRestaurantViewModel extends BaseAddressBarObservingViewModel {

    /**
     * Tracks the favorite and vendor subscriptions so onCleared can cancel both.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public VendorRepository vendorRepository;
    public UserRepository userRepository;
    public AppExecutors appExecutors;

    /**
     * Request holders; posting a new value restarts the matching load below.
     */
    public MutableLiveData<GetVendorUserImagesRequest> vendorImagesRequest = new MutableLiveData<>();
    public MutableLiveData<GetRestaurantCommentsRequest> commentsRequest = new MutableLiveData<>();
    public MutableLiveData<BeenHereRequest> beenHereRequest = new MutableLiveData<>();
    /**
     * Written directly by favoriteClicked and onFavoriteError rather than through a switchMap.
     */
    public MutableLiveData<Resource<VendorFavorite>> favorite = new MutableLiveData<>();
    public final MutableLiveData<Resource<VendorDetailModel>> vendor = new MutableLiveData<>();

    /**
     * Each posted comments request replaces observation of the previous repository LiveData.
     */
    public LiveData<Resource<RestaurantComments>> comments = Transformations.switchMap(commentsRequest,
            NoOrderRestaurantViewModel.this::loadComments);

    public LiveData<Resource<VendorUserImages>> userImages = Transformations.switchMap(vendorImagesRequest,
            NoOrderRestaurantViewModel.this::loadUserImages);

    public LiveData<Resource<Object>> beenHere = Transformations.switchMap(beenHereRequest,
            NoOrderRestaurantViewModel.this::loadBeenHere);

    @Inject
    public NoOrderRestaurantViewModel(ObservableAddressBarState addressBarState, InboxHelper inboxHelper, VendorRepository vendorRepository, UserRepository userRepository, AppExecutors appExecutors) {
        super(addressBarState, inboxHelper);
        this.vendorRepository = vendorRepository;
        this.userRepository = userRepository;
        this.appExecutors = appExecutors;
    }

    /**
     * Runs on the main thread because of observeOn, so setValue is allowed. The error Resource
     * carries no data.
     */
    private void onFavoriteError(Throwable t) throws Exception {
        favorite.setValue(Resource.error(t.getMessage(), null));
    }

    /**
     * Prints the stack trace, then uses postValue, so it works whichever thread delivers the
     * error.
     */
    private void onVendorError(Throwable t) throws Exception {
        t.printStackTrace();
        vendor.postValue(Resource.error(t.getMessage(), null));
    }

    private LiveData<Resource<RestaurantComments>> loadComments(final GetRestaurantCommentsRequest req) {
        return vendorRepository.getVendorComments(req);
    }

    private LiveData<Resource<VendorUserImages>> loadUserImages(final GetVendorUserImagesRequest req) {
        return vendorRepository.getUserImages(req);
    }

    private LiveData<Resource<Object>> loadBeenHere(BeenHereRequest request) {
        return userRepository.setBeenHere(request);
    }


    public LiveData<Resource<Object>> beenHereObservable() {
        return beenHere;
    }

    /**
     * Sends the vendor id and its current isFavorite flag to the repository unchanged. The reply,
     * or an error Resource, lands in favorite on the main thread.
     */
    public void favoriteClicked(@NonNull Restaurant vendor) {
        disposables.add(vendorRepository.setFavorite(vendor.getId(),vendor.isFavorite())
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribe(favorite::setValue,
                        NoOrderRestaurantViewModel.this::onFavoriteError));
    }


    public LiveData<Resource<VendorFavorite>> favoriteObservable() {
        return favorite;
    }

    /**
     * postValue lets this run on any thread. Posts made before the main thread handles the first
     * one collapse to the last.
     */
    public void getComments(@NonNull String vendorId, int page, boolean seprateVendorId) {
        this.commentsRequest.postValue(new GetRestaurantCommentsRequest(vendorId, page, seprateVendorId));
    }

    public void getUserImages(String vendorId, int page, int limit) {
        vendorImagesRequest.postValue(new GetVendorUserImagesRequest(vendorId, page, limit));
    }

    /**
     * The basket may be null and is handed to the repository as is. subscribeOn still puts the
     * work on the disk executor even though it is written after observeOn, and results are posted
     * to vendor.
     */
    public void getVendor(@Nullable Basket basket) {
        disposables.add(vendorRepository.getRestaurant(basket)
                .observeOn(Schedulers.from(appExecutors.mainThread()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(vendor::postValue,
                        NoOrderRestaurantViewModel.this::onVendorError));

    }


    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    public LiveData<Resource<RestaurantComments>> restaurantCommentsObservable() {
        return comments;
    }

    /**
     * Each call posts a new request, which makes switchMap call setBeenHere on the user
     * repository.
     */
    public void setBeenHere(String vendorId) {
        beenHereRequest.postValue(new BeenHereRequest(vendorId));
    }

    public LiveData<Resource<VendorUserImages>> userImagesObservable() {
        return userImages;
    }

    public LiveData<Resource<VendorDetailModel>> vendorObservable() {
        return vendor;
    }
}
