/*
 * Dagger factory that builds a new AddOrEditAddressViewModel each time get() is called, taking one
 * instance from each of five providers. The constructor only stores the providers and resolves
 * none of them, so each dependency is looked up when get() runs. Whether two builds share an
 * instance depends on how each provider is bound elsewhere.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddOrEditAddressViewModel_Factory implements Factory<AddOrEditAddressViewModel> {
  /**
   * Stored as providers rather than instances, so resolving them waits until get() runs.
   */
  private final Provider<AddressRepository> repositoryProvider;

  private final Provider<AppExecutors> executorsProvider;

  private final Provider<ObservableOrderManager> orderManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ObservableAddressBarState> addressBarStateProvider;

  public AddOrEditAddressViewModel_Factory(Provider<AddressRepository> repositoryProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.executorsProvider = executorsProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.addressBarStateProvider = addressBarStateProvider;
  }

  @Override
  public AddOrEditAddressViewModel get() {
    // Arguments follow the view model constructor's order: repository, executors, order manager,
    // user manager, address bar state. All five types differ, so a swapped order would not
    // compile.
    return new AddOrEditAddressViewModel(
        repositoryProvider.get(),
        executorsProvider.get(),
        orderManagerProvider.get(),
        userManagerProvider.get(),
        addressBarStateProvider.get());
  }

  /**
   * Static creation path that does the same as the constructor and takes the providers in the same
   * order.
   */
  public static AddOrEditAddressViewModel_Factory create(Provider<AddressRepository> repositoryProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    return new AddOrEditAddressViewModel_Factory(repositoryProvider, executorsProvider, orderManagerProvider, userManagerProvider, addressBarStateProvider);
  }
}
