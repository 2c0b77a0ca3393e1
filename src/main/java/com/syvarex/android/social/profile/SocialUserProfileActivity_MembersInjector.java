/*
 * Fills the injectable members of a SocialUserProfileActivity from six Providers stored at
 * construction. Its injectMembers is identical in shape to the one for SocialProfileActivity. It
 * delegates to BaseActivity_MembersInjector, then SocialBaseActivity_MembersInjector, then the
 * SocialBaseProfileActivity helper for the view model factory. Members higher in the hierarchy are
 * always set first, and no step is specific to this activity.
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

public final class SocialUserProfileActivity_MembersInjector implements MembersInjector<SocialUserProfileActivity> {
  private final Provider<InboxHelper> inboxHelperProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Keeps every provider unchecked, so a null argument shows up later as a NullPointerException
   * during injection, not here.
   */
  public SocialUserProfileActivity_MembersInjector(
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

  public static MembersInjector<SocialUserProfileActivity> create(
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SocialUserProfileActivity_MembersInjector(
        inboxHelperProvider,
        analyticsHelperProvider,
        dispatchingAndroidInjectorProvider,
        userRepositoryProvider,
        userManagerProvider,
        viewModelFactoryProvider);
  }

  /**
   * Asks each of the six providers for one value per call; injecting several activities repeats
   * every call, and any sharing of objects depends on the providers.
   */
  @Override
  public void injectMembers(SocialUserProfileActivity instance) {
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    SocialBaseActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    // Routes the factory through the SocialBaseProfileActivity setter, which requires this
    // activity to be a SocialBaseProfileActivity and runs whatever that setter does.
    SocialBaseProfileActivity_MembersInjector.injectSetViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
