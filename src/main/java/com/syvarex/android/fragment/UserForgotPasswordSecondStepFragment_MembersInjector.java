/*
 * Fills the second-step fragment's injected members: the analytics helper through
 * V4Fragment_MembersInjector, and the view model factory through its own static method. Each value
 * is taken from its provider every time injectMembers runs. viewModelFactory has to be set this
 * way before the fragment's initializeViewModel reads it.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserForgotPasswordSecondStepFragment_MembersInjector
    implements MembersInjector<UserForgotPasswordSecondStepFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public UserForgotPasswordSecondStepFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserForgotPasswordSecondStepFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new UserForgotPasswordSecondStepFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserForgotPasswordSecondStepFragment instance) {
    // The analytics helper is injected before the view model factory, and each provider's get() is
    // called once per injection.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(UserForgotPasswordSecondStepFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Assigns the fragment's public @Inject field directly.
    instance.viewModelFactory = viewModelFactory;
  }
}
