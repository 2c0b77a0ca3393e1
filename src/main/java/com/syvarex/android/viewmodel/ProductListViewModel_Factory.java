/*
 * Creates ProductListViewModel instances through Dagger's Factory interface. The four providers
 * are kept from construction and read only when an instance is built. Every call to get or
 * provideInstance constructs a new view model from whatever each provider returns at that moment.
 * create wraps providers into a factory, and newProductListViewModel builds directly from
 * dependencies that are already resolved.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductListViewModel_Factory implements Factory<ProductListViewModel> {
  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public ProductListViewModel_Factory(Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.addressBarStateProvider = addressBarStateProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /**
   * Delegates to provideInstance, so instances built by the factory and by the static path are
   * constructed the same way.
   */
  @Override
  public ProductListViewModel get() {
    return provideInstance(addressBarStateProvider, inboxHelperProvider, vendorRepositoryProvider, analyticsHelperProvider);
  }

  public static ProductListViewModel_Factory create(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new ProductListViewModel_Factory(addressBarStateProvider, inboxHelperProvider, vendorRepositoryProvider, analyticsHelperProvider);
  }

  /**
   * Skips the providers entirely. The arguments must follow the view model constructor's order:
   * address bar state, inbox helper, repository, analytics helper.
   */
  public static ProductListViewModel newProductListViewModel(
      ObservableAddressBarState addressBarState, InboxHelper inboxHelper,
      VendorRepository repository, AnalyticsHelper analyticsHelper) {
    return new ProductListViewModel(addressBarState, inboxHelper, repository, analyticsHelper);
  }

  /**
   * Calls get on each provider in the constructor's parameter order and passes the results
   * straight into a new ProductListViewModel. Any provider that yields a different object on each
   * get gives this instance its own copy.
   */
  public static ProductListViewModel provideInstance(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new ProductListViewModel(addressBarStateProvider.get(), inboxHelperProvider.get(), vendorRepositoryProvider.get(), analyticsHelperProvider.get());
  }
}
