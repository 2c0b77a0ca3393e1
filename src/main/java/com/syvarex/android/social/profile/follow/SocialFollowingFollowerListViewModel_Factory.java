/*
 * Creates SocialFollowingFollowerListViewModel instances from a repository provider and an
 * AppExecutors provider. Every get() builds a new view model from one value of each provider, in
 * constructor-argument order, and nothing is cached.
 */
package com.syvarex.android.social.profile.follow;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.SocialProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialFollowingFollowerListViewModel_Factory implements Factory<SocialFollowingFollowerListViewModel> {
  private final Provider<SocialProfileRepository> socialProfileRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public SocialFollowingFollowerListViewModel_Factory(
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.socialProfileRepositoryProvider = socialProfileRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public SocialFollowingFollowerListViewModel get() {
    // Nothing is scoped here: two calls give two distinct view models, though they may share a
    // repository if its provider returns a shared instance.
    return new SocialFollowingFollowerListViewModel(socialProfileRepositoryProvider.get(), appExecutorsProvider.get());
  }

  public static SocialFollowingFollowerListViewModel_Factory create(
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new SocialFollowingFollowerListViewModel_Factory(socialProfileRepositoryProvider, appExecutorsProvider);
  }
}
