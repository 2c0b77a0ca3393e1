/*
 * Builds BasketViewModel instances from six providers. get() hands all of them to provideInstance,
 * which resolves each provider once and passes the results to the BasketViewModel constructor in a
 * fixed order: user repository, address repository, executors, order manager, user manager,
 * address-bar state. newBasketViewModel does the same construction from values the caller already
 * holds, and create is a static alternative to the constructor. The factory keeps no instance, so
 * any reuse of a single ViewModel must come from whoever calls get().
 */
package com.syvarex.android.main.basket;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;
import com.syvarex.android.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasketViewModel_Factory implements Factory<BasketViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<AddressRepository> addressRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  public BasketViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
  }

  /**
   * Returns a new BasketViewModel on every call, with dependencies taken from the providers at
   * that moment.
   */
  @Override
  public BasketViewModel get() {
    return provideInstance(userRepositoryProvider, addressRepositoryProvider, appExecutorsProvider, orderManagerProvider, userManagerProvider, observableAddressBarStateProvider);
  }

  /**
   * Java evaluates the arguments left to right, so the user repository provider is asked first. If
   * any provider throws, the later providers are not asked and no ViewModel is created.
   */
  public static BasketViewModel provideInstance(
      Provider<UserRepository> userRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
    return new BasketViewModel(userRepositoryProvider.get(), addressRepositoryProvider.get(), appExecutorsProvider.get(), orderManagerProvider.get(), userManagerProvider.get(), observableAddressBarStateProvider.get());
  }

  public static BasketViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
    return new BasketViewModel_Factory(userRepositoryProvider, addressRepositoryProvider, appExecutorsProvider, orderManagerProvider, userManagerProvider, observableAddressBarStateProvider);
  }

  /**
   * Skips the providers entirely. The arguments must come in the constructor's order, which is the
   * same order provideInstance uses.
   */
  public static BasketViewModel newBasketViewModel(UserRepository userRepository,
      AddressRepository addressRepository, AppExecutors appExecutors,
      ObservableOrderManager orderManager, UserManager userManager,
      ObservableAddressBarState observableAddressBarState) {
    return new BasketViewModel(userRepository, addressRepository, appExecutors, orderManager, userManager, observableAddressBarState);
  }
}
