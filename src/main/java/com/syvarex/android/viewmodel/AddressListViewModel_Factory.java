/*
 * Dagger factory that builds a new AddressListViewModel on each get() call, using one instance
 * from each of five stored providers. Construction stores the providers without resolving them.
 * How each dependency is shared between builds depends on how its provider is bound elsewhere.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressListViewModel_Factory implements Factory<AddressListViewModel> {
  /**
   * Held as a provider, so the repository is fetched only when a view model is built.
   */
  private final Provider<AddressRepository> repositoryProvider;

  private final Provider<AppExecutors> executorsProvider;

  private final Provider<ObservableOrderManager> orderManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ObservableAddressBarState> addressBarStateProvider;

  public AddressListViewModel_Factory(Provider<AddressRepository> repositoryProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    // Only stores the providers; resolving them is left to get().
    this.repositoryProvider = repositoryProvider;
    this.executorsProvider = executorsProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.addressBarStateProvider = addressBarStateProvider;
  }

  @Override
  public AddressListViewModel get() {
    // Arguments follow the constructor order: repository, executors, order manager, user manager,
    // address bar state. Because all five types differ, a misordering fails to compile.
    return new AddressListViewModel(
        repositoryProvider.get(),
        executorsProvider.get(),
        orderManagerProvider.get(),
        userManagerProvider.get(),
        addressBarStateProvider.get());
  }

  /**
   * Static creation path equivalent to the constructor, with the same parameter order.
   */
  public static AddressListViewModel_Factory create(Provider<AddressRepository> repositoryProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    return new AddressListViewModel_Factory(repositoryProvider, executorsProvider, orderManagerProvider, userManagerProvider, addressBarStateProvider);
  }
}
