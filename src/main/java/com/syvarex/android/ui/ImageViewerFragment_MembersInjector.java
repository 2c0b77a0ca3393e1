/*
 * Sets the analytics helper on an existing ImageViewerFragment. injectMembers resolves the stored
 * provider and passes the value to the setter of the base dialog fragment's injector instead of
 * assigning it itself.
 */
package com.syvarex.android.ui;

import com.syvarex.android.fragment.BaseDialogFragment_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageViewerFragment_MembersInjector
    implements MembersInjector<ImageViewerFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public ImageViewerFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<ImageViewerFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new ImageViewerFragment_MembersInjector(analyticsHelperProvider);
  }

  @Override
  public void injectMembers(ImageViewerFragment instance) {
    // The provider is resolved again on every injection.
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }
}
