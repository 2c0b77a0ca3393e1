/*
 * Field-injects RestaurantScheduleFragment. Each injectMembers call pulls an AnalyticsHelper from
 * the provider and passes it to BaseDialogFragment_MembersInjector's static setter, the only field
 * this injector sets.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantScheduleFragment_MembersInjector implements MembersInjector<RestaurantScheduleFragment> {
  private final Provider<AnalyticsHelper> analyticsHelper;

  public RestaurantScheduleFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelper) {
    this.analyticsHelper = analyticsHelper;
  }

  public static MembersInjector<RestaurantScheduleFragment> create(
      Provider<AnalyticsHelper> analyticsHelper) {
    return new RestaurantScheduleFragment_MembersInjector(analyticsHelper);
  }

  @Override
  public void injectMembers(RestaurantScheduleFragment instance) {
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelper.get());
  }
}
