/*
 * Builds ZooketSearchViewModel instances from seven providers: an InboxHelper, an
 * ObservableAddressBarState, the ObjectBox BoxStore, AppExecutors, a ZooketRepository, an order
 * manager and an AnalyticsHelper. The constructor or create captures the providers. get forwards
 * them to the static provideInstance, which resolves each one and calls the view model
 * constructor, so each get produces a separate view model. newZooketSearchViewModel builds the
 * same object from values the caller has already resolved.
 */
package com.syvarex.android.zooket.search;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.zooket.ZooketRepository;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class ZooketSearchViewModel_Factory implements Factory<ZooketSearchViewModel> {
    /**
     * The seven provider fields are assigned once, in the constructor, and nothing guards them
     * against null until get is called on them.
     */
    public final Provider<InboxHelper> inboxHelperProvider;

    /**
     * Supplies the ObservableAddressBarState that the search view model receives as its second
     * constructor argument. Whether all view models share one state object depends on the
     * provider's binding.
     */
    public final Provider<ObservableAddressBarState> addressBarStateProvider;

    public final Provider<BoxStore> boxStoreProvider;

    public final Provider<AppExecutors> executorsProvider;

    public final Provider<ZooketRepository> zooketRepositoryProvider;

    public final Provider<ObservableOrderManager> orderManagerProvider;

    public final Provider<AnalyticsHelper> analyticsHelperProvider;

    /**
     * No two parameters share a type argument, so any mistake in argument order is a compile error
     * rather than a silent mis-wiring.
     */
    public ZooketSearchViewModel_Factory(Provider<InboxHelper> inboxHelperProvider,
                                         Provider<ObservableAddressBarState> addressBarStateProvider,
                                         Provider<BoxStore> boxStoreProvider,
                                         Provider<AppExecutors> executorsProvider,
                                         Provider<ZooketRepository> zooketRepositoryProvider,
                                         Provider<ObservableOrderManager> orderManagerProvider,
                                         Provider<AnalyticsHelper> analyticsHelperProvider) {
        this.inboxHelperProvider = inboxHelperProvider;
        this.addressBarStateProvider = addressBarStateProvider;
        this.boxStoreProvider = boxStoreProvider;
        this.executorsProvider = executorsProvider;
        this.zooketRepositoryProvider = zooketRepositoryProvider;
        this.orderManagerProvider = orderManagerProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    /**
     * Passes this factory's fields to the static provideInstance, which keeps both construction
     * paths identical.
     */
    @Override
    public ZooketSearchViewModel get() {
        return provideInstance(inboxHelperProvider, addressBarStateProvider, boxStoreProvider, executorsProvider, zooketRepositoryProvider, orderManagerProvider, analyticsHelperProvider);
    }

    /**
     * A static alternative to the constructor that keeps the same parameter order.
     */
    public static ZooketSearchViewModel_Factory create(
            Provider<InboxHelper> inboxHelperProvider,
            Provider<ObservableAddressBarState> addressBarStateProvider,
            Provider<BoxStore> boxStoreProvider, Provider<AppExecutors> executorsProvider,
            Provider<ZooketRepository> zooketRepositoryProvider,
            Provider<ObservableOrderManager> orderManagerProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider) {
        return new ZooketSearchViewModel_Factory(inboxHelperProvider, addressBarStateProvider, boxStoreProvider, executorsProvider, zooketRepositoryProvider, orderManagerProvider, analyticsHelperProvider);
    }

    /**
     * Builds a view model from dependencies that are already resolved. The arguments go straight
     * to the constructor in the order listed here.
     */
    public static ZooketSearchViewModel newZooketSearchViewModel( InboxHelper inboxHelper,
                                                                  ObservableAddressBarState addressBarState,
                                                                  BoxStore boxStore,
                                                                  AppExecutors executors,
                                                                  ZooketRepository zooketRepository,
                                                                  ObservableOrderManager orderManager,
                                                                  AnalyticsHelper analyticsHelper) {
        return new ZooketSearchViewModel(inboxHelper, addressBarState, boxStore, executors, zooketRepository, orderManager, analyticsHelper);
    }

    /**
     * Resolves every provider once per view model, from left to right in parameter order, and
     * passes the results by position. This call must follow the constructor's parameter order, and
     * an exception from any provider means no view model is created.
     */
    public static ZooketSearchViewModel provideInstance(
            Provider<InboxHelper> inboxHelperProvider,
            Provider<ObservableAddressBarState> addressBarStateProvider,
            Provider<BoxStore> boxStoreProvider, Provider<AppExecutors> executorsProvider,
            Provider<ZooketRepository> zooketRepositoryProvider,
            Provider<ObservableOrderManager> orderManagerProvider,
            Provider<AnalyticsHelper> analyticsHelperProvider) {
        return new ZooketSearchViewModel(
                inboxHelperProvider.get(), addressBarStateProvider.get(), boxStoreProvider.get(),
                executorsProvider.get(), zooketRepositoryProvider.get(), orderManagerProvider.get(),
                analyticsHelperProvider.get());
    }
}
