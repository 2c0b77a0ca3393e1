/*
 * Supplies NewMainViewModel instances to the dependency graph from six Providers, one per
 * constructor parameter. get() and provideInstance resolve every Provider on each call and build a
 * fresh view model, so nothing is cached. create wraps given Providers in a factory, and
 * newNewMainViewModel builds from values already resolved. Arguments are passed by position, so
 * their order must follow the view model constructor: vendor repository, home repository, address
 * bar state, inbox helper, executors, analytics helper.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.HomeRepository;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewMainViewModel_Factory implements Factory<NewMainViewModel> {
  /**
   * Providers are stored unresolved, and their values are fetched only when an instance is built.
   */
  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<HomeRepository> homeRepositoryProvider;

  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public NewMainViewModel_Factory(Provider<VendorRepository> vendorRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.addressBarStateProvider = addressBarStateProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /**
   * Delegates to provideInstance, so each call returns a new NewMainViewModel.
   */
  @Override
  public NewMainViewModel get() {
    return provideInstance(vendorRepositoryProvider, homeRepositoryProvider, addressBarStateProvider, inboxHelperProvider, appExecutorsProvider, analyticsHelperProvider);
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static NewMainViewModel_Factory create(
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new NewMainViewModel_Factory(vendorRepositoryProvider, homeRepositoryProvider, addressBarStateProvider, inboxHelperProvider, appExecutorsProvider, analyticsHelperProvider);
  }

  /**
   * For callers that already hold every dependency; no Provider is involved.
   */
  public static NewMainViewModel newNewMainViewModel(VendorRepository vendorRepository,
      HomeRepository homeRepository, ObservableAddressBarState addressBarState,
      InboxHelper inboxHelper, AppExecutors appExecutors, AnalyticsHelper analyticsHelper) {
    return new NewMainViewModel(vendorRepository, homeRepository, addressBarState, inboxHelper, appExecutors, analyticsHelper);
  }

  public static NewMainViewModel provideInstance(
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<HomeRepository> homeRepositoryProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AppExecutors> appExecutorsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // Resolves each Provider once, in constructor parameter order.
    return new NewMainViewModel(vendorRepositoryProvider.get(), homeRepositoryProvider.get(), addressBarStateProvider.get(), inboxHelperProvider.get(), appExecutorsProvider.get(), analyticsHelperProvider.get());
  }
}
