/*
 * Backs a restaurant detail screen with three LiveData streams: restaurant details loaded for a
 * basket, the result of a favorite toggle, and basket state. Basket state comes through
 * BaseBasketStateObserverViewModel, using the LiveData, disposables and order manager returned by
 * this class's getters. Both repository calls subscribe on the diskIO executor and receive on the
 * mainThread executor. Every subscription goes into disposables, which onCleared disposes.
 */
package com.syvarex.android.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.VendorFavorite;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.interfaces.BaseBasketStateObserverViewModel;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketState;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.ui.model.VendorDetailModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RestaurantDetailsViewModel extends BaseAddressBarObservingViewModel implements BaseBasketStateObserverViewModel {
    public final VendorRepository repository;
    public final AppExecutors executors;
    public final MutableLiveData<Resource<VendorFavorite>> favorite = new MutableLiveData<>();
    public final MutableLiveData<Resource<VendorDetailModel>> restaurant = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final ObservableOrderManager orderManager;
    /**
     * Holds the flag passed to the most recent getVendor call, which isPreOrderChanged returns.
     * Nothing else in this class reads it.
     */
    public boolean preOrderChanged;
    public MutableLiveData<Resource<BasketState>> basketState = new MutableLiveData<>();

    @Inject
    public RestaurantDetailsViewModel(ObservableAddressBarState addressBarState, InboxHelper inboxHelper, AppExecutors executors, VendorRepository repository, ObservableOrderManager orderManager) {
        super(addressBarState, inboxHelper);
        this.executors = executors;
        this.repository = repository;
        this.orderManager = orderManager;

        // This runs only after orderManager and the other fields are assigned, so getOrderManager
        // and getDisposable return real objects during this call.
        observeBasketState();
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread. favoriteClicked delivers its
     * errors through the mainThread executor.
     */
    private void handleFavoriteError(Throwable throwable) throws Exception {
        favorite.setValue(Resource.error(throwable.getMessage(), null));
    }

    /**
     * Prints the stack trace, then posts an error carrying only the throwable's message and no
     * data.
     */
    private void handleRestaurantError(Throwable throwable) throws Exception {
        throwable.printStackTrace();

        restaurant.postValue(Resource.error(throwable.getMessage(), null));
    }

    /**
     * Reads the restaurant id and its current favorite flag from orderManager, so a restaurant
     * must already be set there. The repository's result is stored in favorite as it is.
     */
    public void favoriteClicked() {
        disposables.add(
                repository.setFavorite(orderManager.getRestaurant().getId(), orderManager.getRestaurant().isFavorite())
                        .subscribeOn(Schedulers.from(executors.diskIO()))
                        .observeOn(Schedulers.from(executors.mainThread()))
                        .subscribe(this.favorite::setValue, this::handleFavoriteError)
        );
    }

    @Override
    public MutableLiveData<Resource<BasketState>> getBasketStateLiveData() {
        return basketState;
    }

    @Override
    public CompositeDisposable getDisposable() {
        return disposables;
    }

    @Override
    public ObservableOrderManager getOrderManager() {
        return orderManager;
    }

    /**
     * Stores preOrderChanged synchronously, before the load starts. subscribeOn takes effect
     * wherever it sits in the chain, so the work still runs on diskIO and delivery on mainThread,
     * even though observeOn comes first.
     */
    public void getVendor(Basket basket, boolean preOrderChanged) {
        this.preOrderChanged = preOrderChanged;
        disposables.add(
                repository.getRestaurant(basket)
                        .observeOn(Schedulers.from(executors.mainThread()))
                        .subscribeOn(Schedulers.from(executors.diskIO()))
                        .subscribe(this.restaurant::postValue, this::handleRestaurantError)
        );
    }

    public boolean isPreOrderChanged() {
        return preOrderChanged;
    }

    public LiveData<Resource<VendorFavorite>> observeFavorite() {
        return this.favorite;
    }

    public LiveData<Resource<VendorDetailModel>> observeRestaurant() {
        return this.restaurant;
    }

    /**
     * dispose, unlike clear, leaves disposables terminated. Any subscription added after this
     * point is disposed immediately.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
