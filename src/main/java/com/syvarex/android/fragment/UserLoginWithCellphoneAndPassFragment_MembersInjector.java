/*
 * Fills UserLoginWithCellphoneAndPassFragment's @Inject fields for Dagger, with the same pattern
 * as the other page's injector but without a user manager. injectMembers calls each provider's get
 * once per injection, sets the analytics helper through V4Fragment_MembersInjector, then sets
 * viewModelFactory.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserLoginWithCellphoneAndPassFragment_MembersInjector implements MembersInjector<UserLoginWithCellphoneAndPassFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public UserLoginWithCellphoneAndPassFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserLoginWithCellphoneAndPassFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new UserLoginWithCellphoneAndPassFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserLoginWithCellphoneAndPassFragment instance) {
    // The analytics helper lives on a superclass field, so its shared injector sets it before the
    // factory is assigned.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The assigned factory is the one initializeViewModel later passes to ViewModelProvider.
   */
  public static void injectViewModelFactory(UserLoginWithCellphoneAndPassFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
