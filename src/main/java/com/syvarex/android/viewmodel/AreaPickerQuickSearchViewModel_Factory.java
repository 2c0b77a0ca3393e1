/*
 * Builds AreaPickerQuickSearchViewModel instances for dependency injection. get() and
 * provideInstance() read a VendorRepository and an ObservableAddressBarState from their providers
 * on every call, create() only wraps the two providers, and newAreaPickerQuickSearchViewModel()
 * takes objects the caller already holds.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AreaPickerQuickSearchViewModel_Factory
    implements Factory<AreaPickerQuickSearchViewModel> {
  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public AreaPickerQuickSearchViewModel_Factory(
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.addressBarStateProvider = addressBarStateProvider;
  }

  /**
   * Each call constructs a new view model. Whether the repository and address bar state are shared
   * between instances depends on how their providers are bound.
   */
  @Override
  public AreaPickerQuickSearchViewModel get() {
    return provideInstance(vendorRepositoryProvider, addressBarStateProvider);
  }

  public static AreaPickerQuickSearchViewModel_Factory create(
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    return new AreaPickerQuickSearchViewModel_Factory(
        vendorRepositoryProvider, addressBarStateProvider);
  }

  public static AreaPickerQuickSearchViewModel provideInstance(
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    return new AreaPickerQuickSearchViewModel(
        vendorRepositoryProvider.get(), addressBarStateProvider.get());
  }

  /**
   * Skips the providers entirely, for callers that already have both dependencies in hand.
   */
  public static AreaPickerQuickSearchViewModel newAreaPickerQuickSearchViewModel(
      VendorRepository vendorRepository, ObservableAddressBarState addressBarState) {
    return new AreaPickerQuickSearchViewModel(vendorRepository, addressBarState);
  }
}
