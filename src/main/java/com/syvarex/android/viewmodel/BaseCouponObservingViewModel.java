/*
 * Bridges an injected RxJava BehaviorSubject of coupon Resources into couponsLiveData.
 * observeCoupons subscribes on the disk executor and reposts each loading, success or error state
 * through postValue, which moves delivery to the main thread. The subscription stays in
 * compositeDisposable until onCleared disposes it. Because a BehaviorSubject replays its latest
 * value, a new subscription receives the current coupons at once if any have been emitted.
 */
package com.syvarex.android.viewmodel;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;
import com.syvarex.android.ui.model.ResourceConsumer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import javax.inject.Inject;

public class BaseCouponObservingViewModel extends ViewModel {

    public final BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject;
    public final MutableLiveData<Resource<ArrayList<Coupon>>> couponsLiveData = new MutableLiveData<>();
    public final Application applicationContext;
    public final AppExecutors appExecutors;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Inject
    public BaseCouponObservingViewModel(BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject,
                                           Application applicationContext, AppExecutors appExecutors) {
        this.couponsSubject = couponsSubject;
        this.appExecutors = appExecutors;
        this.applicationContext = applicationContext;
    }

    public MutableLiveData<Resource<ArrayList<Coupon>>> couponsObservable() {
        return couponsLiveData;
    }

    /**
     * Each call adds another subscription and keeps the earlier ones, so calling it twice posts
     * every update twice. Call it once per view model.
     */
    public void observeCoupons() {
        compositeDisposable.add(couponsSubject.observeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribeOn(Schedulers.from(appExecutors.diskIO()))
                .subscribe(new ResourceConsumer<ArrayList<Coupon>>(applicationContext.getResources()) {
                    @Override
                    public void onLoading(@Nullable ArrayList<Coupon> data) {
                        couponsLiveData.postValue(Resource.loading(data));
                    }

                    @Override
                    public void onSuccess(@Nullable ArrayList<Coupon> data) {
                        couponsLiveData.postValue(Resource.success(data));
                    }

                    @Override
                    public void onError(@Nullable ArrayList<Coupon> data, @Nullable String message) {
                        // Resource.error takes the message first and the data second, so any
                        // coupon list attached to the failure still reaches observers alongside
                        // the message.
                        couponsLiveData.postValue(Resource.error(message, data));
                    }
                }));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }
}
