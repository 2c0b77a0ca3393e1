/*
 * Exposes the module's providesCouponManager result, a BehaviorSubject of coupon-list resources,
 * as a Dagger Factory. get() runs through provideInstance to the proxy, which calls the module and
 * rejects null.
 */
package com.syvarex.android.di;

import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import unnamed.AppModule;

public final class AppModule_ProvidesCouponManagerFactory implements Factory<BehaviorSubject<Resource<ArrayList<Coupon>>>> {
    public final AppModule module;

    public AppModule_ProvidesCouponManagerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public BehaviorSubject<Resource<ArrayList<Coupon>>> get() {
        // The factory keeps no instance of its own, so whether callers share one subject depends
        // entirely on what providesCouponManager returns on each call.
        return provideInstance(module);
    }

    public static BehaviorSubject<Resource<ArrayList<Coupon>>> provideInstance(
        AppModule module) {
        return proxyProvidesCouponManager(module);
    }

    public static AppModule_ProvidesCouponManagerFactory create(AppModule module) {
        return new AppModule_ProvidesCouponManagerFactory(module);
    }

    public static BehaviorSubject<Resource<ArrayList<Coupon>>> proxyProvidesCouponManager(
        AppModule instance) {
        // A null subject from the module fails here with NullPointerException.
        return Preconditions.checkNotNull(instance.providesCouponManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
