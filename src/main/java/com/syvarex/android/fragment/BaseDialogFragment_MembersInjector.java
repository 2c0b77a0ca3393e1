/*
 * Writes the analyticsHelper field of a BaseDialogFragment from a provider, asking it for a value
 * on each injectMembers call. The static injectAnalyticsHelper sets only that field, so injectors
 * for subclasses call it to fill the base-class field before their own.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public BaseDialogFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<BaseDialogFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new BaseDialogFragment_MembersInjector(analyticsHelperProvider);
  }

  public static void injectAnalyticsHelper(BaseDialogFragment instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }
}
