/*
 * Builds ZooketProductListViewModel instances for the dependency graph. The factory keeps five
 * providers, and on each get() it asks every provider for a value and passes the values to the
 * view model constructor. Static helpers offer the same construction, either from providers or
 * from dependencies that are already resolved. This lets code outside the graph build the model
 * with the same argument order.
 */
package com.syvarex.android.zooket.product;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.zooket.ZooketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZooketProductListViewModel_Factory implements Factory<ZooketProductListViewModel> {
    public final Provider<InboxHelper> inboxHelperProvider;

    public final Provider<AppExecutors> executorsProvider;

    public final Provider<ObservableAddressBarState> addressBarStateProvider;

    public final Provider<ObservableOrderManager> orderManagerProvider;

    public final Provider<ZooketRepository> zooketRepositoryProvider;

    public ZooketProductListViewModel_Factory(Provider<InboxHelper> inboxHelperProvider,
            Provider<AppExecutors> executorsProvider,
            Provider<ObservableAddressBarState> addressBarStateProvider,
            Provider<ObservableOrderManager> orderManagerProvider,
            Provider<ZooketRepository> zooketRepositoryProvider) {
        this.inboxHelperProvider = inboxHelperProvider;
        this.executorsProvider = executorsProvider;
        this.addressBarStateProvider = addressBarStateProvider;
        this.orderManagerProvider = orderManagerProvider;
        this.zooketRepositoryProvider = zooketRepositoryProvider;
    }

    /**
     * Delegates to provideInstance, so each call yields a fresh view model rather than a cached
     * one.
     */
    @Override
    public ZooketProductListViewModel get() {
        return provideInstance(inboxHelperProvider, executorsProvider, addressBarStateProvider,
                orderManagerProvider, zooketRepositoryProvider);
    }

    /**
     * Returns a new factory per call, and nothing is shared between factories.
     */
    public static ZooketProductListViewModel_Factory create(
            Provider<InboxHelper> inboxHelperProvider,
            Provider<AppExecutors> executorsProvider,
            Provider<ObservableAddressBarState> addressBarStateProvider,
            Provider<ObservableOrderManager> orderManagerProvider,
            Provider<ZooketRepository> zooketRepositoryProvider) {
        return new ZooketProductListViewModel_Factory(inboxHelperProvider, executorsProvider, addressBarStateProvider, orderManagerProvider, zooketRepositoryProvider);
    }

    /**
     * Builds the view model from dependencies that are already resolved, with no providers
     * involved. Arguments go to the constructor in this order: inbox helper, executors, address
     * bar state, order manager, repository.
     */
    public static ZooketProductListViewModel newZooketProductListViewModel(InboxHelper inboxHelper,
            AppExecutors executors, ObservableAddressBarState addressBarState,
            ObservableOrderManager orderManager, ZooketRepository zooketRepository) {
        return new ZooketProductListViewModel(inboxHelper, executors, addressBarState, orderManager, zooketRepository);
    }

    public static ZooketProductListViewModel provideInstance(
            Provider<InboxHelper> inboxHelperProvider,
            Provider<AppExecutors> executorsProvider,
            Provider<ObservableAddressBarState> addressBarStateProvider,
            Provider<ObservableOrderManager> orderManagerProvider,
            Provider<ZooketRepository> zooketRepositoryProvider) {
        // The five get() calls are evaluated left to right, in the constructor's parameter order.
        return new ZooketProductListViewModel(inboxHelperProvider.get(), executorsProvider.get(), addressBarStateProvider.get(), orderManagerProvider.get(), zooketRepositoryProvider.get());
    }
}
