/*
 * Injects a SocialFollowerListFragment by reusing static helpers from other injectors rather than
 * defining its own. The analytics helper is set through V4Fragment_MembersInjector. The user
 * manager and view-model factory are set through
 * SocialFollowingFollowerListFragment_MembersInjector, which type-checks only because this
 * fragment is a SocialFollowingFollowerListFragment. The fields being set are therefore the ones
 * declared on that parent class.
 */
package com.syvarex.android.social.profile.follow;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.fragment.V4Fragment_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialFollowerListFragment_MembersInjector implements MembersInjector<SocialFollowerListFragment> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SocialFollowerListFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SocialFollowerListFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SocialFollowerListFragment_MembersInjector(analyticsHelperProvider, userManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SocialFollowerListFragment instance) {
    // Calls get() once per provider on each call; injecting the same fragment again overwrites its
    // fields with whatever the providers return at that time.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    SocialFollowingFollowerListFragment_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    SocialFollowingFollowerListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
