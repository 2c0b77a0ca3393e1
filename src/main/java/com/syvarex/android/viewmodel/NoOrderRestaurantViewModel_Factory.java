/*
 * Supplies NoOrderRestaurantViewModel instances from five Providers matching its constructor:
 * address bar state, inbox helper, vendor repository, user repository and executors. get() goes
 * through provideInstance, which resolves all five on every call and returns a new view model.
 * create builds the factory itself, and newNoOrderRestaurantViewModel takes values already
 * resolved. Arguments are positional and must stay aligned with the constructor.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.UserRepository;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoOrderRestaurantViewModel_Factory implements Factory<NoOrderRestaurantViewModel> {
  /**
   * Providers are held unresolved until an instance is requested.
   */
  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public NoOrderRestaurantViewModel_Factory(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<VendorRepository> vendorRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.addressBarStateProvider = addressBarStateProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  /**
   * Returns a new view model on each call; nothing is cached.
   */
  @Override
  public NoOrderRestaurantViewModel get() {
    return provideInstance(addressBarStateProvider, inboxHelperProvider, vendorRepositoryProvider, userRepositoryProvider, appExecutorsProvider);
  }

  public static NoOrderRestaurantViewModel_Factory create(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<VendorRepository> vendorRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new NoOrderRestaurantViewModel_Factory(addressBarStateProvider, inboxHelperProvider, vendorRepositoryProvider, userRepositoryProvider, appExecutorsProvider);
  }

  /**
   * Skips the Providers, for callers that already hold every dependency.
   */
  public static NoOrderRestaurantViewModel newNoOrderRestaurantViewModel(
      ObservableAddressBarState addressBarState, InboxHelper inboxHelper,
      VendorRepository vendorRepository, UserRepository userRepository,
      AppExecutors appExecutors) {
    return new NoOrderRestaurantViewModel(addressBarState, inboxHelper, vendorRepository, userRepository, appExecutors);
  }

  public static NoOrderRestaurantViewModel provideInstance(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<InboxHelper> inboxHelperProvider, Provider<VendorRepository> vendorRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // Each Provider's get() runs here, once for every instance built.
    return new NoOrderRestaurantViewModel(addressBarStateProvider.get(), inboxHelperProvider.get(), vendorRepositoryProvider.get(), userRepositoryProvider.get(), appExecutorsProvider.get());
  }
}
