/*
 * Sets two fields on a SocialMainListFragment. The analytics helper goes through
 * V4Fragment_MembersInjector's setter, and the view model factory goes through this class's own
 * setter. The providers are only stored at construction, and their values are fetched when
 * injectMembers runs.
 */
package com.syvarex.android.social.search.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.fragment.V4Fragment_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialMainListFragment_MembersInjector implements MembersInjector<SocialMainListFragment> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SocialMainListFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SocialMainListFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SocialMainListFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SocialMainListFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    // Runs after the inherited field is set. Each get happens immediately before its own
    // assignment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Public and static, so code that already holds a factory can set the field without a provider.
   * It assigns whatever it receives, including null.
   */
  public static void injectViewModelFactory(SocialMainListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
