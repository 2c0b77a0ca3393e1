/*
 * Creates RestaurantDetailsViewModel instances through Dagger's Factory interface. Five providers
 * are kept from construction and resolved only when an instance is built. Both get and
 * provideInstance return a new view model each time, and that view model starts observing basket
 * state in its own constructor. newRestaurantDetailsViewModel covers callers that already hold the
 * dependencies.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantDetailsViewModel_Factory implements Factory<RestaurantDetailsViewModel> {
  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AppExecutors> executorsProvider;

  public final Provider<VendorRepository> repositoryProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  /**
   * Stores the five providers without resolving any of them. Resolution is deferred to
   * provideInstance.
   */
  public RestaurantDetailsViewModel_Factory(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AppExecutors> executorsProvider,
      Provider<VendorRepository> repositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider) {
    this.addressBarStateProvider = addressBarStateProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.executorsProvider = executorsProvider;
    this.repositoryProvider = repositoryProvider;
    this.orderManagerProvider = orderManagerProvider;
  }

  /**
   * Delegates to provideInstance with the stored providers, so this path matches the static one.
   */
  @Override
  public RestaurantDetailsViewModel get() {
    return provideInstance(addressBarStateProvider, inboxHelperProvider, executorsProvider, repositoryProvider, orderManagerProvider);
  }

  public static RestaurantDetailsViewModel_Factory create(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AppExecutors> executorsProvider,
      Provider<VendorRepository> repositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider) {
    return new RestaurantDetailsViewModel_Factory(addressBarStateProvider, inboxHelperProvider, executorsProvider, repositoryProvider, orderManagerProvider);
  }

  /**
   * Note the order: executors come before repository here, which matches the view model
   * constructor. It differs from RestaurantListViewModel's constructor, which takes repository
   * before executors.
   */
  public static RestaurantDetailsViewModel newRestaurantDetailsViewModel(
      ObservableAddressBarState addressBarState, InboxHelper inboxHelper, AppExecutors executors,
      VendorRepository repository, ObservableOrderManager orderManager) {
    return new RestaurantDetailsViewModel(addressBarState, inboxHelper, executors, repository, orderManager);
  }

  /**
   * Calls get on each provider in the constructor's order: address bar state, inbox helper,
   * executors, repository, order manager.
   */
  public static RestaurantDetailsViewModel provideInstance(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<AppExecutors> executorsProvider,
      Provider<VendorRepository> repositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider) {
    return new RestaurantDetailsViewModel(addressBarStateProvider.get(), inboxHelperProvider.get(), executorsProvider.get(), repositoryProvider.get(), orderManagerProvider.get());
  }
}
