/*
 * Supplies AddressListViewModelBase to Dagger. The factory keeps one provider for each of the five
 * constructor arguments, in the constructor's order. get() forwards them to provideInstance, which
 * reads each provider and builds the view model. create wraps providers in a new factory, and
 * newAddressListViewModelBase builds the view model directly from dependencies the caller already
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

public final class AddressListViewModelBase_Factory implements Factory<AddressListViewModelBase> {
  /**
   * The provider fields are set once in the constructor and follow the view model's parameter
   * order. A change to that order must be copied into provideInstance and
   * newAddressListViewModelBase.
   */
  public final Provider<AddressRepository> addressRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public AddressListViewModelBase_Factory(Provider<AddressRepository> addressRepositoryProvider,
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
  public AddressListViewModelBase get() {
    // Nothing is cached, so each call returns a distinct view model.
    return provideInstance(addressRepositoryProvider, appExecutorsProvider, orderManagerProvider, userManagerProvider, addressBarStateProvider);
  }

  public static AddressListViewModelBase_Factory create(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    // Only stores the providers; none is read until get() runs.
    return new AddressListViewModelBase_Factory(addressRepositoryProvider, appExecutorsProvider, orderManagerProvider, userManagerProvider, addressBarStateProvider);
  }

  public static AddressListViewModelBase provideInstance(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    // Providers are read left to right when the instance is requested, so a provider that fails
    // surfaces here rather than at factory creation.
    return new AddressListViewModelBase(addressRepositoryProvider.get(), appExecutorsProvider.get(), orderManagerProvider.get(), userManagerProvider.get(), addressBarStateProvider.get());
  }

  public static AddressListViewModelBase newAddressListViewModelBase(
      AddressRepository addressRepository, AppExecutors appExecutors,
      ObservableOrderManager orderManager, UserManager userManager,
      ObservableAddressBarState addressBarState) {
    // Direct construction for callers that already hold resolved dependencies; no provider is
    // involved.
    return new AddressListViewModelBase(addressRepository, appExecutors, orderManager, userManager, addressBarState);
  }
}
