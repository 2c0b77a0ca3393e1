/*
 * Sets the three injected fields of a FollowOrderService. injectMembers takes one value from each
 * provider, in the order analytics helper, active orders, then executors. It hands each value to a
 * static setter that writes the field directly. The static setters can also be called on their own
 * with ready values. The providers are fixed at construction and read again on every injection.
 */
package com.syvarex.android.util;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.ObservableActiveOrders;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowOrderService_MembersInjector implements MembersInjector<FollowOrderService> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ObservableActiveOrders> observableActiveOrdersProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public FollowOrderService_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.observableActiveOrdersProvider = observableActiveOrdersProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  public static MembersInjector<FollowOrderService> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new FollowOrderService_MembersInjector(analyticsHelperProvider, observableActiveOrdersProvider, appExecutorsProvider);}

  @Override
  public void injectMembers(FollowOrderService instance) {
    // Each get call runs once per injection, so a provider that builds new objects gives each
    // service its own instance.
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectObservableActiveOrders(instance, observableActiveOrdersProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
  }

  public static void injectAnalyticsHelper(FollowOrderService instance,
      AnalyticsHelper analyticsHelper) {
    // Assigns the field directly, so that field on FollowOrderService must not be private.
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectObservableActiveOrders(FollowOrderService instance,
      ObservableActiveOrders observableActiveOrders) {
    instance.observableActiveOrders = observableActiveOrders;
  }

  public static void injectAppExecutors(FollowOrderService instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }
}
