/*
 * Injects a ChangePasswordActivity with a Dagger MembersInjector. Its four BaseActivity
 * dependencies are filled through BaseActivity_MembersInjector, and the ViewModelProvider.Factory
 * through this class's own static method. Providers are only stored at construction and are read
 * once per injectMembers call.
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

public final class ChangePasswordActivity_MembersInjector
    implements MembersInjector<ChangePasswordActivity> {
  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ChangePasswordActivity_MembersInjector(Provider<InboxHelper> inboxHelperProvider,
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

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ChangePasswordActivity_MembersInjector(inboxHelperProvider, analyticsHelperProvider, dispatchingAndroidInjectorProvider, userRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // The factory is injected last, after all base-class fields. initializeViewModel needs it to
    // be set before it builds the view model.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the public field directly. Any caller holding an instance and a factory can use it
   * without building the whole injector.
   */
  public static void injectViewModelFactory(ChangePasswordActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
