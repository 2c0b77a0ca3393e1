/*
 * Injects only the analytics helper into a ReorderNavigationFragment. It delegates to
 * V4Fragment_MembersInjector, so the inherited field is set the same way as for the other
 * fragments here. The provider is held from construction and is asked for a value on each
 * injectMembers call.
 */
package com.syvarex.android.main.reorder.navigator;

import com.syvarex.android.fragment.V4Fragment_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReorderNavigationFragment_MembersInjector implements MembersInjector<ReorderNavigationFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public ReorderNavigationFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<ReorderNavigationFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new ReorderNavigationFragment_MembersInjector(analyticsHelperProvider) ;
  }

  @Override
  public void injectMembers(ReorderNavigationFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }
}
