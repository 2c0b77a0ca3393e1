/*
 * Sets the two injected fields of UserSetPasswordFragmentA. It reuses V4Fragment_MembersInjector's
 * static setter for the base-class AnalyticsHelper and uses its own setter for the
 * ViewModelProvider.Factory.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSetPasswordFragmentA_MembersInjector implements MembersInjector<UserSetPasswordFragmentA> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public UserSetPasswordFragmentA_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserSetPasswordFragmentA> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new UserSetPasswordFragmentA_MembersInjector(
        analyticsHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserSetPasswordFragmentA instance) {
    // The analytics helper is set before the factory, and each call fetches both values through
    // the providers' get().
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      UserSetPasswordFragmentA instance, ViewModelProvider.Factory viewModelFactory) {
    // initializeViewModel builds the fragment-scoped view model with this factory, so it must be
    // set before that hook runs.
    instance.viewModelFactory = viewModelFactory;
  }
}
