/*
 * Exposes the module's providesStockContainer result, a BehaviorSubject carrying lists of
 * StockItem, as a Dagger Factory. get() goes through provideInstance to the proxy, which calls the
 * module once per request and rejects a null result.
 */
package com.syvarex.android.di;

import com.syvarex.android.model.StockItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import unnamed.AppModule;

public final class AppModule_ProvidesStockContainerFactory implements Factory<BehaviorSubject<ArrayList<StockItem>>> {
    public final AppModule module;

    public AppModule_ProvidesStockContainerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public BehaviorSubject<ArrayList<StockItem>> get() {
        // Nothing is cached in the factory, so sharing of one subject across callers depends on
        // the module method.
        return provideInstance(module);
    }

    public static BehaviorSubject<ArrayList<StockItem>> provideInstance(AppModule module) {
        return proxyProvidesStockContainer(module);
    }

    public static AppModule_ProvidesStockContainerFactory create(AppModule module) {
        return new AppModule_ProvidesStockContainerFactory(module);
    }

    public static BehaviorSubject<ArrayList<StockItem>> proxyProvidesStockContainer(
        AppModule instance) {
        // Fails with NullPointerException if the module yields null.
        return Preconditions.checkNotNull(instance.providesStockContainer(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
