/*
 * Sets the two injected fields of a RestaurantMenuCategoryFragment from javax.inject Providers:
 * the analytics helper through V4Fragment_MembersInjector and the order manager through
 * injectOrderManager. Injection has to finish before the fragment's initializeUiComponent runs,
 * because setupViewPager and observeVendor both read orderManager.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantMenuCategoryFragment_MembersInjector implements MembersInjector<RestaurantMenuCategoryFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public RestaurantMenuCategoryFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> orderManagerProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.orderManagerProvider = orderManagerProvider;
  }

  public static MembersInjector<RestaurantMenuCategoryFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> orderManagerProvider) {
    return new RestaurantMenuCategoryFragment_MembersInjector(analyticsHelperProvider, orderManagerProvider);
  }

  @Override
  public void injectMembers(RestaurantMenuCategoryFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
  }

  /**
   * Writes the field directly, so orderManager must stay non-final and reachable from this
   * package.
   */
  public static void injectOrderManager(RestaurantMenuCategoryFragment instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }
}
