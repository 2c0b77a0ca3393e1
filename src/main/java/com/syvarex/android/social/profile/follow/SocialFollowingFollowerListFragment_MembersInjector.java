/*
 * Injects a SocialFollowingFollowerListFragment and exposes its two field setters for reuse.
 * injectMembers first sets the analytics helper through V4Fragment_MembersInjector, then sets the
 * user manager and view-model factory through this class's static helpers.
 * SocialFollowerListFragment_MembersInjector and SocialFollowingListFragment_MembersInjector call
 * those same helpers on their fragments. Renaming or removing userManager or viewModelFactory here
 * therefore breaks all three injectors.
 */
package com.syvarex.android.social.profile.follow;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.fragment.V4Fragment_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialFollowingFollowerListFragment_MembersInjector implements MembersInjector<SocialFollowingFollowerListFragment> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SocialFollowingFollowerListFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SocialFollowingFollowerListFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SocialFollowingFollowerListFragment_MembersInjector(analyticsHelperProvider, userManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SocialFollowingFollowerListFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    // Uses the same static helpers that the subclass injectors call, so these field assignments
    // are written in one place.
    injectUserManager(instance, userManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private and visible to this package.
   */
  public static void injectUserManager(SocialFollowingFollowerListFragment instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectViewModelFactory(SocialFollowingFollowerListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
