/*
 * Supplies AddOrEditAddressViewModelBase to Dagger. The factory holds one provider per constructor
 * argument, and get() hands them to provideInstance. That method reads each provider once and
 * calls the constructor with the results in this order: repository, executors, order manager, user
 * manager, address bar state. create wraps a set of providers in a new factory, while
 * newAddOrEditAddressViewModelBase skips providers and takes dependencies the caller already
 * holds.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddOrEditAddressViewModelBase_Factory implements Factory<AddOrEditAddressViewModelBase> {
  /**
   * The five provider fields are fixed at construction and listed in the same order as the view
   * model's constructor parameters. Reordering that constructor means updating the constructor
   * call in provideInstance and in newAddOrEditAddressViewModelBase.
   */
  public final Provider<AddressRepository> addressRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public AddOrEditAddressViewModelBase_Factory(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.addressBarStateProvider = addressBarStateProvider;
  }

  @Override
  public AddOrEditAddressViewModelBase get() {
    // Each call builds a separate view model from freshly read providers.
    return provideInstance(addressRepositoryProvider, appExecutorsProvider, orderManagerProvider, userManagerProvider, addressBarStateProvider);
  }

  public static AddOrEditAddressViewModelBase_Factory create(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    // Only wraps the given providers; no provider is read until get() is called.
    return new AddOrEditAddressViewModelBase_Factory(addressRepositoryProvider, appExecutorsProvider, orderManagerProvider, userManagerProvider, addressBarStateProvider);
  }

  public static AddOrEditAddressViewModelBase provideInstance(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    // Java evaluates these arguments left to right, so the repository provider is read first and
    // the bar state provider last. A provider that fails surfaces here, at request time.
    return new AddOrEditAddressViewModelBase(addressRepositoryProvider.get(), appExecutorsProvider.get(), orderManagerProvider.get(), userManagerProvider.get(), addressBarStateProvider.get());
  }

  public static AddOrEditAddressViewModelBase newAddOrEditAddressViewModelBase(
      AddressRepository addressRepository, AppExecutors appExecutors,
      ObservableOrderManager orderManager, UserManager userManager,
      ObservableAddressBarState addressBarState) {
    // Same construction with no provider lookups, for callers that already hold all five
    // dependencies.
    return new AddOrEditAddressViewModelBase(addressRepository, appExecutors, orderManager, userManager, addressBarState);
  }
}
