/*
 * Injects a SocialFollowingListFragment without setters of its own. The analytics helper is set
 * through V4Fragment_MembersInjector, and the user manager and view-model factory through
 * SocialFollowingFollowerListFragment_MembersInjector. Those helpers take a
 * SocialFollowingFollowerListFragment, so this fragment must be one, and the values land in the
 * fields that parent class declares.
 */
package com.syvarex.android.social.profile.follow;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.fragment.V4Fragment_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialFollowingListFragment_MembersInjector implements MembersInjector<SocialFollowingListFragment> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SocialFollowingListFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SocialFollowingListFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SocialFollowingListFragment_MembersInjector(analyticsHelperProvider, userManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SocialFollowingListFragment instance) {
    // Each provider is asked once per call, in the order analytics, user manager, view-model
    // factory; if a provider throws, the later fields stay unset.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    SocialFollowingFollowerListFragment_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    SocialFollowingFollowerListFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
