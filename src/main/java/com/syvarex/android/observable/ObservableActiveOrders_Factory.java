/*
 * A Dagger factory builds ObservableActiveOrders from five providers. get() goes through
 * provideInstance, which resolves each provider in constructor order and creates a new instance,
 * and the factory keeps no instance between calls. newObservableActiveOrders builds one from
 * values that are already resolved.
 */
package com.syvarex.android.observable;

import android.app.Application;
import android.content.SharedPreferences;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.repository.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObservableActiveOrders_Factory implements Factory<ObservableActiveOrders> {
  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<UserManager> userManagerProvider;

  public ObservableActiveOrders_Factory(
      Provider<SharedPreferences> preferencesProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<UserManager> userManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.applicationProvider = applicationProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Each call resolves every provider again and returns a new object.
   */
  @Override
  public ObservableActiveOrders get() {
    return provideInstance(
        preferencesProvider,
        orderRepositoryProvider,
        applicationProvider,
        appExecutorsProvider,
        userManagerProvider);
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static ObservableActiveOrders_Factory create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<UserManager> userManagerProvider) {
    return new ObservableActiveOrders_Factory(
        preferencesProvider,
        orderRepositoryProvider,
        applicationProvider,
        appExecutorsProvider,
        userManagerProvider);
  }

  /**
   * Skips the providers and passes the given values straight to the constructor.
   */
  public static ObservableActiveOrders newObservableActiveOrders(
      SharedPreferences mPreferences,
      OrderRepository orderRepository,
      Application application,
      AppExecutors appExecutors,
      UserManager userManager) {
    return new ObservableActiveOrders(
        mPreferences, orderRepository, application, appExecutors, userManager);
  }

  /**
   * The providers' get() calls run in argument order before the constructor, which then publishes
   * an empty list and runs refreshIfStale.
   */
  public static ObservableActiveOrders provideInstance(
      Provider<SharedPreferences> preferencesProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<Application> applicationProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<UserManager> userManagerProvider) {
    return new ObservableActiveOrders(
        preferencesProvider.get(),
        orderRepositoryProvider.get(),
        applicationProvider.get(),
        appExecutorsProvider.get(),
        userManagerProvider.get());
  }
}
