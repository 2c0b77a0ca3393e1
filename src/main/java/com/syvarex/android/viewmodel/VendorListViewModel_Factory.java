/*
 * Dagger factory for VendorListViewModel. It holds four providers: address-bar state, inbox
 * helper, vendor repository and analytics helper. get() resolves all four and passes them to the
 * constructor in that order. The static create builds the factory, and newVendorListViewModel
 * builds the view model from instances already resolved.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VendorListViewModel_Factory implements Factory<VendorListViewModel> {
  /**
   * Passed to the base class, which getVendors uses to read the current latitude and longitude.
   */
  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<VendorRepository> repositoryProvider;

  /**
   * Supplies the helper that records pagination events and search events.
   */
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public VendorListViewModel_Factory(Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<VendorRepository> repositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.addressBarStateProvider = addressBarStateProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public VendorListViewModel get() {
    // Each call resolves every provider again and returns a new view model, whose pagination state
    // starts empty.
    return provideInstance(addressBarStateProvider, inboxHelperProvider, repositoryProvider, analyticsHelperProvider);
  }

  public static VendorListViewModel provideInstance(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<VendorRepository> repositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // The argument order must match the constructor: address-bar state, inbox helper, repository,
    // analytics helper. Swapping two providers of the same type would compile but pass the wrong
    // dependency.
    return new VendorListViewModel(addressBarStateProvider.get(), inboxHelperProvider.get(), repositoryProvider.get(), analyticsHelperProvider.get());
  }

  public static VendorListViewModel_Factory create(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<VendorRepository> repositoryProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    return new VendorListViewModel_Factory(addressBarStateProvider, inboxHelperProvider, repositoryProvider, analyticsHelperProvider);
  }

  public static VendorListViewModel newVendorListViewModel(
      ObservableAddressBarState addressBarState, InboxHelper inboxHelper,
      VendorRepository repository, AnalyticsHelper analyticsHelper) {
    // Direct construction for callers that already hold all four dependencies, skipping the
    // Providers.
    return new VendorListViewModel(addressBarState, inboxHelper, repository, analyticsHelper);
  }
}
