/*
 * Supplies BasketListViewModel for dependency injection from four providers: AddressRepository,
 * ObservableAddressBarState, InboxHelper and ObservableOrderManager. get() delegates to
 * provideInstance, which reads every provider on each call and builds a new view model. create()
 * only stores the providers, and newBasketListViewModel() takes objects the caller already has.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasketListViewModel_Factory implements Factory<BasketListViewModel> {
  public final Provider<AddressRepository> addressRepositoryProvider;

  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public BasketListViewModel_Factory(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<ObservableOrderManager> orderManagerProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.addressBarStateProvider = addressBarStateProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.orderManagerProvider = orderManagerProvider;
  }

  /**
   * A new view model comes back on each call. Whether the address bar state or order manager is
   * shared between instances depends on how those providers are bound.
   */
  @Override
  public BasketListViewModel get() {
    return provideInstance(
        addressRepositoryProvider, addressBarStateProvider, inboxHelperProvider, orderManagerProvider);
  }

  public static BasketListViewModel_Factory create(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<ObservableOrderManager> orderManagerProvider) {
    return new BasketListViewModel_Factory(
        addressRepositoryProvider, addressBarStateProvider, inboxHelperProvider, orderManagerProvider);
  }

  /**
   * Providers are read in the constructor's parameter order: repository, address bar state, inbox
   * helper, order manager. The view model's constructor then starts basket state observation
   * immediately.
   */
  public static BasketListViewModel provideInstance(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<ObservableOrderManager> orderManagerProvider) {
    return new BasketListViewModel(
        addressRepositoryProvider.get(),
        addressBarStateProvider.get(),
        inboxHelperProvider.get(),
        orderManagerProvider.get());
  }

  /**
   * Bypasses the providers, for callers holding all four dependencies. Construction still starts
   * basket observation right away.
   */
  public static BasketListViewModel newBasketListViewModel(
      AddressRepository addressRepository, ObservableAddressBarState addressBarState,
      InboxHelper inboxHelper,
      ObservableOrderManager orderManager) {
    return new BasketListViewModel(addressRepository, addressBarState, inboxHelper, orderManager);
  }
}
