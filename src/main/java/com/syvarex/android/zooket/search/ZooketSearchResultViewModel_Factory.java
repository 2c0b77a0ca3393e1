/*
 * Builds ZooketSearchResultViewModel instances for Dagger by resolving five providers each time
 * get is called. The providers are stored once and read only in get. Every call therefore produces
 * a new view model built from whatever the providers return at that moment. create is a static
 * shortcut to the constructor and takes the same argument order.
 */
package com.syvarex.android.zooket.search;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.zooket.ZooketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZooketSearchResultViewModel_Factory implements Factory<ZooketSearchResultViewModel> {
    /**
     * The providers are held unresolved, so building the factory builds none of the dependencies.
     */
    private final Provider<InboxHelper> inboxHelperProvider;
    private final Provider<ObservableAddressBarState> addressBarStateProvider;
    private final Provider<AppExecutors> executorsProvider;
    private final Provider<ZooketRepository> zooketRepositoryProvider;
    private final Provider<ObservableOrderManager> orderManagerProvider;

    public ZooketSearchResultViewModel_Factory(Provider<InboxHelper> inboxHelperProvider,
                                               Provider<ObservableAddressBarState> addressBarStateProvider,
                                               Provider<AppExecutors> executorsProvider,
                                               Provider<ZooketRepository> zooketRepositoryProvider,
                                               Provider<ObservableOrderManager> orderManagerProvider) {
        this.inboxHelperProvider = inboxHelperProvider;
        this.addressBarStateProvider = addressBarStateProvider;
        this.executorsProvider = executorsProvider;
        this.zooketRepositoryProvider = zooketRepositoryProvider;
        this.orderManagerProvider = orderManagerProvider;
    }

    /**
     * Resolves the providers in constructor-argument order, from the inbox helper to the order
     * manager, and passes them straight to the view-model constructor. Because of the new
     * expression, a second call yields a second, separate view model.
     */
    @Override
    public ZooketSearchResultViewModel get() {
        return new ZooketSearchResultViewModel(inboxHelperProvider.get(), addressBarStateProvider.get(), executorsProvider.get(), zooketRepositoryProvider.get(), orderManagerProvider.get());
    }

    /**
     * Gives the same result as calling the constructor directly. The five providers must be passed
     * in the listed order.
     */
    public static ZooketSearchResultViewModel_Factory create(Provider<InboxHelper> inboxHelperProvider,
                                                              Provider<ObservableAddressBarState> addressBarStateProvider,
                                                              Provider<AppExecutors> executorsProvider,
                                                              Provider<ZooketRepository> zooketRepositoryProvider,
                                                              Provider<ObservableOrderManager> orderManagerProvider) {
        return new ZooketSearchResultViewModel_Factory(inboxHelperProvider, addressBarStateProvider, executorsProvider, zooketRepositoryProvider, orderManagerProvider);
    }
}
