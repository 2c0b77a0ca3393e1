/*
 * Dagger factory that builds a new AddressBarViewModel on each get() call from five stored
 * providers. Unlike the other address view model factories, it takes the address bar state
 * provider first, because AddressBarViewModel's constructor takes that parameter first. The
 * providers are stored, not resolved, at construction time.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressBarViewModel_Factory implements Factory<AddressBarViewModel> {
  /**
   * Listed first to match AddressBarViewModel's constructor, which reorders the state to last only
   * when calling its super constructor.
   */
  private final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  private final Provider<AddressRepository> addressRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ObservableOrderManager> observableOrderManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public AddressBarViewModel_Factory(
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<UserManager> userManagerProvider) {
    // Only stores the providers; none of them is resolved until get() is called.
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AddressBarViewModel get() {
    // Arguments follow AddressBarViewModel's order: address bar state, repository, executors,
    // order manager, user manager. All five types differ, so a mistake in the order is caught at
    // compile time.
    return new AddressBarViewModel(
        observableAddressBarStateProvider.get(),
        addressRepositoryProvider.get(),
        appExecutorsProvider.get(),
        observableOrderManagerProvider.get(),
        userManagerProvider.get());
  }

  /**
   * Static creation path that does the same as the constructor, with the providers in the same
   * state-first order.
   */
  public static AddressBarViewModel_Factory create(
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new AddressBarViewModel_Factory(observableAddressBarStateProvider, addressRepositoryProvider, appExecutorsProvider, observableOrderManagerProvider, userManagerProvider);
  }
}
