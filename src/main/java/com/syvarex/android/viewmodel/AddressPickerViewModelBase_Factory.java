/*
 * Supplies AddressPickerViewModelBase to Dagger. The factory keeps eight providers, one per
 * constructor argument, in the constructor's order. get() passes them to provideInstance, which
 * reads each provider and calls the constructor. create wraps a set of providers in a new factory,
 * while newAddressPickerViewModelBase takes dependencies the caller already holds. The view model
 * then hands five of these to AddressViewModelBase and keeps the order, vendor and Zooket
 * repositories plus the order manager for itself.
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

public final class AddressPickerViewModelBase_Factory implements Factory<AddressPickerViewModelBase> {
  /**
   * The eight provider fields are fixed at construction and follow the view model's parameter
   * order. The order manager comes last here even though the parent receives it third. Any
   * reordering of the constructor must be copied into provideInstance and
   * newAddressPickerViewModelBase.
   */
  public final Provider<AddressRepository> addressRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public final Provider<ZooketRepository> zooketRepositoryProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public AddressPickerViewModelBase_Factory(Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<ZooketRepository> zooketRepositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.addressBarStateProvider = addressBarStateProvider;
    this.zooketRepositoryProvider = zooketRepositoryProvider;
    this.orderManagerProvider = orderManagerProvider;
  }

  @Override
  public AddressPickerViewModelBase get() {
    // Every call produces a new view model with its own CompositeDisposable and LiveData fields.
    // Two screens calling get() therefore do not share result streams.
    return provideInstance(addressRepositoryProvider, appExecutorsProvider, orderRepositoryProvider, vendorRepositoryProvider, userManagerProvider, addressBarStateProvider, zooketRepositoryProvider, orderManagerProvider);
  }

  public static AddressPickerViewModelBase_Factory create(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<ZooketRepository> zooketRepositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider) {
    // Only stores the providers; none is read until get() is called.
    return new AddressPickerViewModelBase_Factory(addressRepositoryProvider, appExecutorsProvider, orderRepositoryProvider, vendorRepositoryProvider, userManagerProvider, addressBarStateProvider, zooketRepositoryProvider, orderManagerProvider);
  }

  public static AddressPickerViewModelBase provideInstance(
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<VendorRepository> vendorRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<ZooketRepository> zooketRepositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider) {
    // The eight providers are read left to right at request time. A provider that fails raises its
    // error here rather than when the factory is built.
    return new AddressPickerViewModelBase(addressRepositoryProvider.get(), appExecutorsProvider.get(), orderRepositoryProvider.get(), vendorRepositoryProvider.get(), userManagerProvider.get(), addressBarStateProvider.get(), zooketRepositoryProvider.get(), orderManagerProvider.get());
  }

  public static AddressPickerViewModelBase newAddressPickerViewModelBase(
      AddressRepository addressRepository, AppExecutors appExecutors,
      OrderRepository orderRepository, VendorRepository vendorRepository, UserManager userManager,
      ObservableAddressBarState addressBarState, ZooketRepository zooketRepository,
      ObservableOrderManager orderManager) {
    // Direct construction with already resolved dependencies; no provider lookups take place.
    return new AddressPickerViewModelBase(addressRepository, appExecutors, orderRepository, vendorRepository, userManager, addressBarState, zooketRepository, orderManager);
  }
}
