/*
 * Fills the dependency fields of a WelcomeActivity from five providers. The first four values go
 * to BaseActivity_MembersInjector's static setters. The ViewModelProvider.Factory is written by
 * this class's own injectViewModelFactory, because that field belongs to WelcomeActivity itself.
 * Each injectMembers call asks every provider again.
 */
package com.syvarex.android.activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector implements MembersInjector<WelcomeActivity> {
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  /**
   * The only provider for a field that WelcomeActivity declares itself. The other four serve
   * fields in BaseActivity.
   */
  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public WelcomeActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WelcomeActivity> create(Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new WelcomeActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // Runs after the base-class fields are set, so by this point the activity already holds all
    // four BaseActivity values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * A static setter that writes viewModelFactory straight into the activity without checking for
   * null. Other code can call it to set the factory without building a whole injector.
   */
  public static void injectViewModelFactory(WelcomeActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
