/*
 * Fills the injected members of CommentPickerFragment, asking its single stored provider for an
 * AnalyticsHelper on every injectMembers call.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentPickerFragment_MembersInjector
    implements MembersInjector<CommentPickerFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public CommentPickerFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<CommentPickerFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new CommentPickerFragment_MembersInjector(analyticsHelperProvider);
  }

  @Override
  public void injectMembers(CommentPickerFragment instance) {
    // The only assignment goes through V4Fragment_MembersInjector's helper; this injector sets no
    // field through a helper of its own.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }
}
