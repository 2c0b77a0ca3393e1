/*
 * Builds a SocialFeedViewModel from three providers. Each get() call makes a new view model from a
 * repository, an AppExecutors and a user manager, passed in the constructor's argument order.
 * Nothing is cached here, so any reuse of view models has to come from the caller, such as a
 * ViewModelProvider.
 */
package com.syvarex.android.social.profile.feed;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.repository.SocialProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialFeedViewModel_Factory implements Factory<SocialFeedViewModel> {
  private final Provider<SocialProfileRepository> socialProfileRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<UserManager> userManagerProvider;

  public SocialFeedViewModel_Factory(
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserManager> userManagerProvider) {
    this.socialProfileRepositoryProvider = socialProfileRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public SocialFeedViewModel get() {
    // Makes three provider calls for each view model; if any provider throws, no view model is
    // created.
    return new SocialFeedViewModel(socialProfileRepositoryProvider.get(), appExecutorsProvider.get(), userManagerProvider.get());
  }

  public static SocialFeedViewModel_Factory create(
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserManager> userManagerProvider) {
    // Does the same as the constructor, with no extra checks.
    return new SocialFeedViewModel_Factory(socialProfileRepositoryProvider, appExecutorsProvider, userManagerProvider);
  }
}
