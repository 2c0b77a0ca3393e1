/*
 * Dagger members injector for PreOrderFragment. Each injectMembers call takes one AnalyticsHelper
 * from the provider and passes it to the base class's injection method, because that field is
 * declared in BaseDialogFragment.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PreOrderFragment_MembersInjector implements MembersInjector<PreOrderFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public PreOrderFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<PreOrderFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new PreOrderFragment_MembersInjector(analyticsHelperProvider);
  }

  @Override
  public void injectMembers(PreOrderFragment instance) {
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }
}
