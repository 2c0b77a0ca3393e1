/*
 * Supplies JiringViewModel instances for injection from an OrderRepository provider. get() fetches
 * a repository and builds a new view model on every call; create makes the factory from a
 * provider, and newJiringViewModel builds directly from an existing repository.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JiringViewModel_Factory implements Factory<JiringViewModel> {
  public final Provider<OrderRepository> orderRepositoryProvider;

  public JiringViewModel_Factory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public JiringViewModel get() {
    return provideInstance(orderRepositoryProvider);
  }

  public static JiringViewModel_Factory create(Provider<OrderRepository> orderRepositoryProvider) {
    return new JiringViewModel_Factory(orderRepositoryProvider);
  }

  public static JiringViewModel provideInstance(
      Provider<OrderRepository> orderRepositoryProvider) {
    // Which repository instance is used depends on the provider's scope.
    return new JiringViewModel(orderRepositoryProvider.get());
  }

  public static JiringViewModel newJiringViewModel(OrderRepository orderRepository) {
    return new JiringViewModel(orderRepository);
  }
}
