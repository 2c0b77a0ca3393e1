/*
 * Builds SocialProfileViewModel instances from four providers: a vendor repository, a profile
 * repository, executors and a user manager. get() creates a new view model on every call and
 * fetches all four dependencies again each time. create is a static shortcut that takes the same
 * four providers in the same order as the constructor.
 */
package com.syvarex.android.social.profile;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.repository.SocialProfileRepository;
import com.syvarex.android.repository.SocialVendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialProfileViewModel_Factory implements Factory<SocialProfileViewModel> {
  private final Provider<SocialVendorRepository> socialVendorRepositoryProvider;

  private final Provider<SocialProfileRepository> socialProfileRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Holds the providers as given without null checks; a null provider only fails, with a
   * NullPointerException, when get() is called.
   */
  public SocialProfileViewModel_Factory(
      Provider<SocialVendorRepository> socialVendorRepositoryProvider,
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<UserManager> userManagerProvider) {
    this.socialVendorRepositoryProvider = socialVendorRepositoryProvider;
    this.socialProfileRepositoryProvider = socialProfileRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * The arguments follow the view model constructor's order: vendor repository, profile
   * repository, executors, user manager. Reordering the two repository providers would not
   * compile, since their types differ.
   */
  @Override
  public SocialProfileViewModel get() {
    return new SocialProfileViewModel(socialVendorRepositoryProvider.get(), socialProfileRepositoryProvider.get(), appExecutorsProvider.get(), userManagerProvider.get());
  }

  /**
   * Returns the concrete factory type, not just the Factory interface, and does nothing beyond
   * calling the constructor.
   */
  public static SocialProfileViewModel_Factory create(
      Provider<SocialVendorRepository> socialVendorRepositoryProvider,
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<UserManager> userManagerProvider) {
    return new SocialProfileViewModel_Factory(socialVendorRepositoryProvider, socialProfileRepositoryProvider, appExecutorsProvider, userManagerProvider);
  }
}
