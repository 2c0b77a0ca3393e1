/*
 * Sets the two injected fields of UserRegisterFragmentA. The AnalyticsHelper declared in
 * V4Fragment goes through V4Fragment_MembersInjector's static setter, and the
 * ViewModelProvider.Factory through this class's own setter.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserRegisterFragmentA_MembersInjector implements MembersInjector<UserRegisterFragmentA> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public UserRegisterFragmentA_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserRegisterFragmentA> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new UserRegisterFragmentA_MembersInjector(
        analyticsHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserRegisterFragmentA instance) {
    // Each injection calls get() on both providers, so whether the fragment gets a shared or a new
    // object depends on how those providers are bound.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      UserRegisterFragmentA instance, ViewModelProvider.Factory viewModelFactory) {
    // A plain field write. initializeViewModel reads this factory, so injection has to happen
    // before that hook.
    instance.viewModelFactory = viewModelFactory;
  }
}
