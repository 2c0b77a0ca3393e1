/*
 * Creates RestaurantListViewModel instances through Dagger's Factory interface. Providers for
 * address bar state, inbox helper, repository and executors are kept and resolved only when an
 * instance is built. get and provideInstance build a new view model every time, and
 * newRestaurantListViewModel accepts dependencies that are already resolved.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantListViewModel_Factory implements Factory<RestaurantListViewModel> {
  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<VendorRepository> repositoryProvider;

  public final Provider<AppExecutors> executorsProvider;

  public RestaurantListViewModel_Factory(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<VendorRepository> repositoryProvider,
      Provider<AppExecutors> executorsProvider) {
    this.addressBarStateProvider = addressBarStateProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.executorsProvider = executorsProvider;
  }

  /**
   * Delegates to provideInstance, so both paths share one construction routine.
   */
  @Override
  public RestaurantListViewModel get() {
    return provideInstance(addressBarStateProvider, inboxHelperProvider, repositoryProvider, executorsProvider);
  }

  public static RestaurantListViewModel_Factory create(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<VendorRepository> repositoryProvider,
      Provider<AppExecutors> executorsProvider) {
    return new RestaurantListViewModel_Factory(addressBarStateProvider, inboxHelperProvider, repositoryProvider, executorsProvider);
  }

  /**
   * The arguments follow the view model constructor's order: address bar state, inbox helper,
   * repository, executors.
   */
  public static RestaurantListViewModel newRestaurantListViewModel(
      ObservableAddressBarState addressBarState, InboxHelper inboxHelper,
      VendorRepository repository, AppExecutors executors) {
    return new RestaurantListViewModel(addressBarState, inboxHelper, repository, executors);
  }

  /**
   * Calls get on each of the four providers in the constructor's order for every new view model.
   */
  public static RestaurantListViewModel provideInstance(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<VendorRepository> repositoryProvider,
      Provider<AppExecutors> executorsProvider) {
    return new RestaurantListViewModel(addressBarStateProvider.get(), inboxHelperProvider.get(), repositoryProvider.get(), executorsProvider.get());
  }
}
