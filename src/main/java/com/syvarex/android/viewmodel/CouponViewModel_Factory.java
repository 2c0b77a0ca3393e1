/*
 * Produces CouponViewModel instances from two providers, one for AppExecutors and one for
 * OrderRepository. get() routes through provideInstance, which pulls a value from each provider
 * and passes them to the constructor in that order. create builds the factory itself, and
 * newCouponViewModel builds a view model from ready instances.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponViewModel_Factory implements Factory<CouponViewModel> {
  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public CouponViewModel_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public CouponViewModel get() {
    return provideInstance(appExecutorsProvider, orderRepositoryProvider);
  }

  public static CouponViewModel_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new CouponViewModel_Factory(appExecutorsProvider, orderRepositoryProvider);
  }

  public static CouponViewModel provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    // Both providers are queried on every call, so each get() returns a new view model holding
    // whatever instances the providers hand out.
    return new CouponViewModel(appExecutorsProvider.get(), orderRepositoryProvider.get());
  }

  public static CouponViewModel newCouponViewModel(AppExecutors appExecutors,
      OrderRepository orderRepository) {
    return new CouponViewModel(appExecutors, orderRepository);
  }
}
