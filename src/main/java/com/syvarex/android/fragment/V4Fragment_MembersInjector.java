/*
 * Injects the AnalyticsHelper field declared in V4Fragment.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class V4Fragment_MembersInjector implements MembersInjector<V4Fragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public V4Fragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<V4Fragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new V4Fragment_MembersInjector(analyticsHelperProvider);
  }

  @Override
  public void injectMembers(V4Fragment instance) {
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }

  /**
   * Static, so subclass injectors can set this base-class field without building this injector, as
   * both fragment injectors here do.
   */
  public static void injectAnalyticsHelper(V4Fragment instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
