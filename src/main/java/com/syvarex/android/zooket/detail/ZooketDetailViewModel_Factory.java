/*
 * Supplies ZooketDetailViewModel instances to Dagger from seven providers: inbox helper,
 * address-bar state, order manager, ZooketRepository, executors, vendor repository and analytics
 * helper. get() delegates to provideInstance, which resolves each provider once and passes the
 * results by position to the ZooketDetailViewModel constructor. create only stores providers, and
 * newZooketDetailViewModel takes ready-made instances. The factory caches nothing, so each get()
 * yields a fresh view model.
 */
package com.syvarex.android.zooket.detail;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.zooket.ZooketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZooketDetailViewModel_Factory implements Factory<ZooketDetailViewModel> {
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  /**
   * Resolved on each get(); view models share one repository only if this provider returns the
   * same instance every time.
   */
  public final Provider<ZooketRepository> zooketRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * All seven parameter types differ, so swapping two arguments in a call fails to compile.
   */
  public ZooketDetailViewModel_Factory(Provider<InboxHelper> inboxHelperProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<ZooketRepository> zooketRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.addressBarStateProvider = addressBarStateProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.zooketRepositoryProvider = zooketRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public ZooketDetailViewModel get() {
    // Passes the stored providers rather than resolved values, so resolution happens inside
    // provideInstance when the view model is built.
    return provideInstance(inboxHelperProvider, addressBarStateProvider, orderManagerProvider, zooketRepositoryProvider, appExecutorsProvider, vendorRepositoryProvider, analyticsHelperProvider);
  }

  /**
   * Static entry point that only wraps the providers; unlike provideInstance, it resolves nothing.
   */
  public static ZooketDetailViewModel_Factory create(Provider<InboxHelper> inboxHelperProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<ZooketRepository> zooketRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new ZooketDetailViewModel_Factory(inboxHelperProvider, addressBarStateProvider, orderManagerProvider, zooketRepositoryProvider, appExecutorsProvider, vendorRepositoryProvider, analyticsHelperProvider);
  }

  /**
   * Takes dependencies that are already resolved; the argument order mirrors the constructor's.
   */
  public static ZooketDetailViewModel newZooketDetailViewModel(InboxHelper inboxHelper,
      ObservableAddressBarState addressBarState, ObservableOrderManager orderManager,
      ZooketRepository zooketRepository, AppExecutors appExecutors,
      VendorRepository vendorRepository, AnalyticsHelper analyticsHelper) {
    return new ZooketDetailViewModel(inboxHelper, addressBarState, orderManager, zooketRepository, appExecutors, vendorRepository, analyticsHelper);
  }

  public static ZooketDetailViewModel provideInstance(Provider<InboxHelper> inboxHelperProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<ZooketRepository> zooketRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // Arguments are evaluated left to right, so inboxHelperProvider is queried first and
    // analyticsHelperProvider last; if a provider throws, construction stops and no view model is
    // returned.
    return new ZooketDetailViewModel(inboxHelperProvider.get(), addressBarStateProvider.get(), orderManagerProvider.get(), zooketRepositoryProvider.get(), appExecutorsProvider.get(), vendorRepositoryProvider.get(), analyticsHelperProvider.get());
  }
}
