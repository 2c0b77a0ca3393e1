/*
 * Builds ZooketProductDetailViewModel instances from five providers: an order manager, a
 * ZooketRepository, AppExecutors, the Application and a VendorRepository. The constructor or
 * create stores the providers. Each get call goes through provideInstance, which resolves every
 * provider and calls the view model constructor, so every get returns a new view model.
 * newZooketProductDetailViewModel performs the same construction from values that are already
 * resolved.
 */
package com.syvarex.android.zooket.productdetail;

import android.app.Application;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.zooket.ZooketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZooketProductDetailViewModel_Factory implements Factory<ZooketProductDetailViewModel> {
    /**
     * The five provider fields are set only in the constructor and are never checked for null; a
     * null provider fails only when get is called.
     */
    public final Provider<ObservableOrderManager> orderManagerProvider;

    public final Provider<ZooketRepository> zooketRepositoryProvider;

    public final Provider<AppExecutors> executorsProvider;

    public final Provider<Application> applicationProvider;

    public final Provider<VendorRepository> vendorRepositoryProvider;

    public ZooketProductDetailViewModel_Factory(Provider<ObservableOrderManager> orderManagerProvider,
                                                Provider<ZooketRepository> zooketRepositoryProvider,
                                                Provider<AppExecutors> executorsProvider,
                                                Provider<Application> applicationProvider,
                                                Provider<VendorRepository> vendorRepositoryProvider) {
        this.orderManagerProvider = orderManagerProvider;
        this.zooketRepositoryProvider = zooketRepositoryProvider;
        this.executorsProvider = executorsProvider;
        this.applicationProvider = applicationProvider;
        this.vendorRepositoryProvider = vendorRepositoryProvider;
    }

    /**
     * Delegates to the static provideInstance with this factory's own fields, so the instance path
     * and the static path build the view model the same way.
     */
    @Override
    public ZooketProductDetailViewModel get() {
        return provideInstance(orderManagerProvider, zooketRepositoryProvider, executorsProvider, applicationProvider, vendorRepositoryProvider);
    }

    /**
     * Does nothing but call the constructor. Every provider has a different type argument, so
     * arguments passed in the wrong order are rejected at compile time.
     */
    public static ZooketProductDetailViewModel_Factory create(
            Provider<ObservableOrderManager> orderManagerProvider,
            Provider<ZooketRepository> zooketRepositoryProvider,
            Provider<AppExecutors> executorsProvider, Provider<Application> applicationProvider,
            Provider<VendorRepository> vendorRepositoryProvider) {
        return new ZooketProductDetailViewModel_Factory(orderManagerProvider, zooketRepositoryProvider, executorsProvider, applicationProvider, vendorRepositoryProvider);
    }

    /**
     * Takes plain values instead of providers, for a caller that already holds the dependencies.
     * The Application is passed into the constructor's context position.
     */
    public static ZooketProductDetailViewModel newZooketProductDetailViewModel( ObservableOrderManager orderManager,
                                                                                ZooketRepository zooketRepository, AppExecutors executors,
                                                                                Application context,
                                                                                VendorRepository vendorRepository) {
        return new ZooketProductDetailViewModel(orderManager, zooketRepository, executors, context, vendorRepository);
    }

    /**
     * Calls get once on each provider for every view model it builds and passes the results by
     * position, so this argument list must stay in step with the view model constructor's
     * parameter order. If a provider throws, no view model is returned.
     */
    public static ZooketProductDetailViewModel provideInstance(
            Provider<ObservableOrderManager> orderManagerProvider,
            Provider<ZooketRepository> zooketRepositoryProvider,
            Provider<AppExecutors> executorsProvider, Provider<Application> applicationProvider,
            Provider<VendorRepository> vendorRepositoryProvider) {
        return new ZooketProductDetailViewModel(
                orderManagerProvider.get(), zooketRepositoryProvider.get(), executorsProvider.get(),
                applicationProvider.get(), vendorRepositoryProvider.get());
    }
}
