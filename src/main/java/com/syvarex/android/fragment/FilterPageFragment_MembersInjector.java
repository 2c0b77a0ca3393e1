/*
 * Field-injects FilterPageFragment from a single AnalyticsHelper provider. Each injectMembers call
 * takes a value from the provider and hands it to V4Fragment_MembersInjector's static setter.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterPageFragment_MembersInjector implements MembersInjector<FilterPageFragment> {
  private final Provider<AnalyticsHelper> analyticsHelper;

  public FilterPageFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelper) {
    this.analyticsHelper = analyticsHelper;
  }

  public static MembersInjector<FilterPageFragment> create(
      Provider<AnalyticsHelper> analyticsHelper) {
    return new FilterPageFragment_MembersInjector(analyticsHelper);
  }

  @Override
  public void injectMembers(FilterPageFragment instance) {
    // get() is called on every injection, so each fragment receives whatever the provider yields
    // at that moment.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelper.get());
  }
}
