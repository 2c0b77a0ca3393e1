/*
 * Fills a BaseFragment's analyticsHelper, getting a value from the provider on each call.
 * BaseFragment declares no injected field of its own, so the write goes through V4Fragment's
 * injector.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public BaseFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new BaseFragment_MembersInjector(analyticsHelperProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }
}
