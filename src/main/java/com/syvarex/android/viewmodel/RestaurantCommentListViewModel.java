/*
 * Loads one page of a vendor's combined comment list and publishes the outcome as Resource values
 * in comments. getCombineComment subscribes to the repository stream on the diskIO executor and
 * receives on the mainThread executor. A ResourceConsumer sorts each result into loading, success
 * or error. Every subscription is held in disposables until onCleared clears them.
 */
package com.syvarex.android.viewmodel;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.response.RestaurantComments;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.ui.model.ResourceConsumer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class RestaurantCommentListViewModel extends ViewModel {
    public MutableLiveData<Resource<RestaurantComments>> comments = new MutableLiveData<>();
    public VendorRepository repository;
    public AppExecutors executors;
    public CompositeDisposable disposables = new CompositeDisposable();
    public Application application;

    @Inject
    public RestaurantCommentListViewModel(VendorRepository repository, AppExecutors executors, Application application) {
        this.repository = repository;
        this.executors = executors;
        this.application = application;
    }

    /**
     * Each call adds a new subscription without cancelling earlier ones. If pages are requested in
     * quick succession, every one of them posts to comments in the order their results arrive.
     */
    public void getCombineComment(String vendorSlug, int page) {
        disposables.add(
                repository.getCombinedVendorCommentList(vendorSlug, page)
                        .subscribeOn(Schedulers.from(executors.diskIO()))
                        .observeOn(Schedulers.from(executors.mainThread()))
                        .subscribe(new ResourceConsumer<RestaurantComments>(application.getResources()){
                            @Override
                            public void onError(@Nullable RestaurantComments data, @Nullable String message) {
                                // Error and loading states post null data, so any partial data
                                // handed to the consumer is dropped.
                                comments.postValue(Resource.error(message, null));
                            }

                            @Override
                            public void onLoading(@Nullable RestaurantComments data) {
                                comments.postValue(Resource.loading(null));
                            }

                            @Override
                            public void onSuccess(@Nullable RestaurantComments data) {
                                comments.postValue(Resource.success(data));
                            }
                        })
        );
    }

    public LiveData<Resource<RestaurantComments>> observeCombineComments() {
        return comments;
    }

    /**
     * clear disposes every held subscription, so results still in flight are not posted after the
     * view model is cleared.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
