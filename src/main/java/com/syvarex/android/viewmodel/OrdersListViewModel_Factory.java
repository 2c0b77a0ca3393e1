/*
 * Supplies OrdersListViewModel instances from a user repository Provider. get() and
 * provideInstance resolve it and build a new view model on every call, while
 * newOrdersListViewModel takes the repository directly.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrdersListViewModel_Factory implements Factory<OrdersListViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public OrdersListViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OrdersListViewModel get() {
    // Returns a new instance on each call; nothing is cached.
    return provideInstance(userRepositoryProvider);
  }

  public static OrdersListViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new OrdersListViewModel_Factory(userRepositoryProvider);
  }

  public static OrdersListViewModel newOrdersListViewModel(UserRepository userRepository) {
    return new OrdersListViewModel(userRepository);
  }

  public static OrdersListViewModel provideInstance(
      Provider<UserRepository> userRepositoryProvider) {
    return new OrdersListViewModel(userRepositoryProvider.get());
  }
}
