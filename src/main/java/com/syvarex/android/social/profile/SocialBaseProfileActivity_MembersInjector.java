/*
 * Fills the injectable members of a SocialBaseProfileActivity from six Providers stored at
 * construction. injectMembers takes one value from each provider. It passes the first four to
 * BaseActivity_MembersInjector and the user manager to SocialBaseActivity_MembersInjector, then
 * sets the view model factory through this class's own static helper. Members of the higher
 * classes are therefore set before the profile-level one. The injectors of SocialProfileActivity
 * and SocialUserProfileActivity also call injectSetViewModelFactory, so they reuse this
 * setter-based step.
 */
package com.syvarex.android.social.profile;

import androidx.lifecycle.ViewModelProvider;
import androidx.fragment.app.Fragment;

import com.syvarex.android.activity.BaseActivity_MembersInjector;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.repository.UserRepository;
import com.syvarex.android.social.SocialBaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SocialBaseProfileActivity_MembersInjector implements MembersInjector<SocialBaseProfileActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Stores the providers without null checks, so a null provider only fails, with a
   * NullPointerException, when injectMembers calls get() on it.
   */
  public SocialBaseProfileActivity_MembersInjector(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns the injector typed
   * only as the MembersInjector interface.
   */
  public static MembersInjector<SocialBaseProfileActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SocialBaseProfileActivity_MembersInjector(
        inboxHelperProvider,
        analyticsHelperProvider,
        dispatchingAndroidInjectorProvider,
        userRepositoryProvider,
        userManagerProvider,
        viewModelFactoryProvider);
  }

  /**
   * Calls get() once on every provider for each activity injected, so two activities mean two
   * calls per provider. Whether they receive the same object is up to each provider.
   */
  @Override
  public void injectMembers(SocialBaseProfileActivity instance) {
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // The user manager is set through SocialBaseActivity_MembersInjector because that member
    // belongs to the social base level rather than to BaseActivity.
    SocialBaseActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    injectSetViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Calls setViewModelFactory instead of writing a field, so any logic in that setter runs during
   * injection. Because the parameter is the base type, subclass injectors can pass their own
   * activities here.
   */
  public static void injectSetViewModelFactory(SocialBaseProfileActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.setViewModelFactory(viewModelFactory);
  }
}
