/*
 * Fills the third-step fragment's injected members: the analytics helper through
 * V4Fragment_MembersInjector, and the view model factory through a static setter. Each
 * injectMembers call takes fresh values from both providers. The fragment's initializeViewModel
 * depends on viewModelFactory having been set here first.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserForgotPasswordThirdStepFragment_MembersInjector
    implements MembersInjector<UserForgotPasswordThirdStepFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public UserForgotPasswordThirdStepFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserForgotPasswordThirdStepFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new UserForgotPasswordThirdStepFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserForgotPasswordThirdStepFragment instance) {
    // The analytics helper is set first, then the factory; each provider is queried once per call.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(UserForgotPasswordThirdStepFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Writes straight to the fragment's public @Inject field.
    instance.viewModelFactory = viewModelFactory;
  }
}
