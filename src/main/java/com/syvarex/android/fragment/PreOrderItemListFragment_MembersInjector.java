/*
 * Dagger members injector for PreOrderItemListFragment. injectMembers takes one AnalyticsHelper
 * from the provider and stores it through V4Fragment's injection method, where that field is
 * declared; the fragment itself gets no other injected fields.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreOrderItemListFragment_MembersInjector implements MembersInjector<PreOrderItemListFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public PreOrderItemListFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<PreOrderItemListFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new PreOrderItemListFragment_MembersInjector(analyticsHelperProvider);
  }

  @Override
  public void injectMembers(PreOrderItemListFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }
}
