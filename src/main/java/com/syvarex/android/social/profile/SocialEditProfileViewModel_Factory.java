/*
 * Builds SocialEditProfileViewModel instances from a profile repository provider and an executors
 * provider. get() makes a new view model on each call, fetching both dependencies again. The
 * static create gives the same result as the constructor.
 */
package com.syvarex.android.social.profile;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.SocialProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialEditProfileViewModel_Factory implements Factory<SocialEditProfileViewModel> {
  private final Provider<SocialProfileRepository> socialProfileRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public SocialEditProfileViewModel_Factory(
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.socialProfileRepositoryProvider = socialProfileRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  /**
   * Passes the repository first and the executors second, which must match the view model
   * constructor's parameter order.
   */
  @Override
  public SocialEditProfileViewModel get() {
    return new SocialEditProfileViewModel(socialProfileRepositoryProvider.get(), appExecutorsProvider.get());
  }

  public static SocialEditProfileViewModel_Factory create(
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new SocialEditProfileViewModel_Factory(socialProfileRepositoryProvider, appExecutorsProvider);
  }
}
