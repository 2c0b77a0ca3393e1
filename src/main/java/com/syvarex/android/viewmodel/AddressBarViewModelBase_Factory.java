/*
 * Supplies AddressBarViewModelBase to Dagger. The factory keeps one provider per constructor
 * argument, in the constructor's order, with the bar state first. get() delegates to
 * provideInstance, which reads each provider and calls the constructor. create builds a factory
 * from providers, and newAddressBarViewModelBase builds the view model from dependencies the
 * caller already holds.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressBarViewModelBase_Factory implements Factory<AddressBarViewModelBase> {
  /**
   * Provider order here follows the view model's constructor, not the parent class, so the bar
   * state comes before the repository. Any change to that constructor's signature must be mirrored
   * in provideInstance and newAddressBarViewModelBase.
   */
  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public final Provider<AddressRepository> addressRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<UserManager> userManagerProvider;

  public AddressBarViewModelBase_Factory(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.addressBarStateProvider = addressBarStateProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AddressBarViewModelBase get() {
    // Each call yields a new view model built from providers read at that moment.
    return provideInstance(addressBarStateProvider, addressRepositoryProvider, appExecutorsProvider, orderManagerProvider, userManagerProvider);
  }

  public static AddressBarViewModelBase_Factory create(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider) {
    // Stores the providers without reading them; resolution waits until get() is called.
    return new AddressBarViewModelBase_Factory(addressBarStateProvider, addressRepositoryProvider, appExecutorsProvider, orderManagerProvider, userManagerProvider);
  }

  public static AddressBarViewModelBase provideInstance(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider) {
    // Arguments are read from the providers left to right. The view model's constructor then
    // reorders them for the parent, moving the bar state to the end.
    return new AddressBarViewModelBase(addressBarStateProvider.get(), addressRepositoryProvider.get(), appExecutorsProvider.get(), orderManagerProvider.get(), userManagerProvider.get());
  }

  public static AddressBarViewModelBase newAddressBarViewModelBase(
      ObservableAddressBarState addressBarState, AddressRepository addressRepository,
      AppExecutors appExecutors, ObservableOrderManager orderManager, UserManager userManager) {
    // Same construction without provider lookups, for callers that already hold the five
    // dependencies.
    return new AddressBarViewModelBase(addressBarState, addressRepository, appExecutors, orderManager, userManager);
  }
}
