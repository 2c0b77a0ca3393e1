/*
 * Dagger factory that builds a new AddressPickerViewModel on each get() call from eight stored
 * providers. It resolves each provider once per build and passes the results in the view model
 * constructor's exact order. That order mixes the repositories, user manager and address bar
 * state, and ends with the order manager. The view model hands the order manager both to its base
 * class and to its own field, so one resolved instance serves both.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.AddressRepository;
import com.syvarex.android.repository.OrderRepository;
import com.syvarex.android.repository.VendorRepository;
import com.syvarex.android.zooket.ZooketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressPickerViewModel_Factory implements Factory<AddressPickerViewModel> {
  /**
   * Provider for the address repository, which the view model only forwards to its base class.
   */
  private final Provider<AddressRepository> repositoryProvider;

  private final Provider<AppExecutors> executorsProvider;

  /**
   * Provider for the order repository, which the view model uses to start the bank fetch.
   */
  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<VendorRepository> vendorRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ObservableAddressBarState> addressBarStateProvider;

  /**
   * Provider for the zooket repository, which serves detail lookups for the supermarket child
   * type.
   */
  private final Provider<ZooketRepository> zooketRepositoryProvider;

  /**
   * Resolved once per get(); the view model stores that one instance in two places.
   */
  private final Provider<ObservableOrderManager> orderManagerProvider;

  public AddressPickerViewModel_Factory(Provider<AddressRepository> repositoryProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<ZooketRepository> zooketRepositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider) {
    // Only stores the providers; none is resolved here.
    this.repositoryProvider = repositoryProvider;
    this.executorsProvider = executorsProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.addressBarStateProvider = addressBarStateProvider;
    this.zooketRepositoryProvider = zooketRepositoryProvider;
    this.orderManagerProvider = orderManagerProvider;
  }

  @Override
  public AddressPickerViewModel get() {
    // Arguments follow the constructor: address repository, executors, order repository, vendor
    // repository, user manager, address bar state, zooket repository, order manager.
    // OrderRepository, VendorRepository and ZooketRepository are different types, so swapping two
    // of them would not compile.
    return new AddressPickerViewModel(
        repositoryProvider.get(),
        executorsProvider.get(),
        orderRepositoryProvider.get(),
        vendorRepositoryProvider.get(),
        userManagerProvider.get(),
        addressBarStateProvider.get(),
        zooketRepositoryProvider.get(),
        orderManagerProvider.get());
  }

  /**
   * Static creation path equivalent to the constructor, taking the providers in the same order.
   */
  public static AddressPickerViewModel_Factory create(Provider<AddressRepository> repositoryProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<ZooketRepository> zooketRepositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider) {
    return new AddressPickerViewModel_Factory(repositoryProvider, executorsProvider, orderRepositoryProvider, vendorRepositoryProvider, userManagerProvider, addressBarStateProvider, zooketRepositoryProvider, orderManagerProvider);
  }
}
