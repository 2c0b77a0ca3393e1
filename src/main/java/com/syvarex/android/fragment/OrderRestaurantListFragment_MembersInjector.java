/*
 * Field-injects OrderRestaurantListFragment from two providers captured by the constructor or by
 * create. injectMembers takes one value from each in turn. The AnalyticsHelper goes through
 * V4Fragment_MembersInjector's static setter, and the ObservableOrderManager goes through this
 * class's own static setter.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderRestaurantListFragment_MembersInjector implements MembersInjector<OrderRestaurantListFragment> {
  private final Provider<AnalyticsHelper> analyticsHelper;

  private final Provider<ObservableOrderManager> observableOrderManager;

  public OrderRestaurantListFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<ObservableOrderManager> observableOrderManager) {
    this.analyticsHelper = analyticsHelper;
    this.observableOrderManager = observableOrderManager;
  }

  public static MembersInjector<OrderRestaurantListFragment> create(
      Provider<AnalyticsHelper> analyticsHelper,
      Provider<ObservableOrderManager> observableOrderManager) {
    return new OrderRestaurantListFragment_MembersInjector(analyticsHelper, observableOrderManager);
  }

  @Override
  public void injectMembers(OrderRestaurantListFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelper.get());
    // Despite its name, this setter fills the fragment's observableOrderManager field.
    injectObservableOrderBasketManager(instance, observableOrderManager.get());
  }

  /**
   * Writes the field directly, so that field must stay visible to this package and non-private.
   */
  public static void injectObservableOrderBasketManager(OrderRestaurantListFragment instance,
      ObservableOrderManager observableOrderManager) {
    instance.observableOrderManager = observableOrderManager;
  }
}
