/*
 * Sets two fields on a SocialMainMapFragment. The analytics helper is written via
 * V4Fragment_MembersInjector, and viewModelFactory via this class's static setter. create and the
 * constructor only keep the providers, and injectMembers calls get on each of them every time it
 * runs.
 */
package com.syvarex.android.social.search.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.fragment.V4Fragment_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialMainMapFragment_MembersInjector implements MembersInjector<SocialMainMapFragment> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SocialMainMapFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SocialMainMapFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SocialMainMapFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SocialMainMapFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    // Fetched only now, so a provider failure leaves the analytics helper already set but the
    // factory unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the fragment's field directly, with no null check. Being public and static, it needs no
   * injector instance.
   */
  public static void injectViewModelFactory(SocialMainMapFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
