/*
 * Builds OrderDescriptionViewModel instances from an OrderRepository provider and an AppExecutors
 * provider. get delegates to provideInstance, which pulls one value from each provider and passes
 * them to the constructor, so each get call creates a new view model. newOrderDescriptionViewModel
 * skips the providers and takes values that are already resolved.
 */
package com.syvarex.android.checkout.description;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDescriptionViewModel_Factory implements Factory<OrderDescriptionViewModel> {
  public final Provider<OrderRepository> orderRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public OrderDescriptionViewModel_Factory(Provider<OrderRepository> orderRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public OrderDescriptionViewModel get() {
    return provideInstance(orderRepositoryProvider, appExecutorsProvider);
  }

  public static OrderDescriptionViewModel_Factory create(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new OrderDescriptionViewModel_Factory(orderRepositoryProvider, appExecutorsProvider);
  }

  /**
   * The providers are asked in argument order, repository first and executors second, every time
   * this runs; nothing is cached.
   */
  public static OrderDescriptionViewModel provideInstance(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new OrderDescriptionViewModel(orderRepositoryProvider.get(), appExecutorsProvider.get());
  }

  /**
   * For callers that already hold the two objects rather than providers.
   */
  public static OrderDescriptionViewModel newOrderDescriptionViewModel(
      OrderRepository orderRepository, AppExecutors appExecutors) {
    return new OrderDescriptionViewModel(orderRepository, appExecutors);
  }
}
