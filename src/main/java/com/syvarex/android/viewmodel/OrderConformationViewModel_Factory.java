/*
 * Dagger factory that builds a new OrderConformationViewModel on each get() call from three stored
 * providers. The providers are resolved only inside get(), in the view model constructor's order:
 * order manager, user repository, executors.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderConformationViewModel_Factory implements Factory<OrderConformationViewModel> {
  private final Provider<ObservableOrderManager> orderManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public OrderConformationViewModel_Factory(Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    // Only stores the providers; none of them is resolved here.
    this.orderManagerProvider = orderManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public OrderConformationViewModel get() {
    // All three argument types differ, so a misordering would fail to compile.
    return new OrderConformationViewModel(
        orderManagerProvider.get(),
        userRepositoryProvider.get(),
        appExecutorsProvider.get());
  }

  /**
   * Static creation path equivalent to the constructor, taking the providers in the same order.
   */
  public static OrderConformationViewModel_Factory create(Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new OrderConformationViewModel_Factory(orderManagerProvider, userRepositoryProvider, appExecutorsProvider);
  }
}
