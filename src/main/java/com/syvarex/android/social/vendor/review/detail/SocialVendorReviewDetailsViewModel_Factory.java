/*
 * Builds SocialVendorReviewDetailsViewModel instances for Dagger from four providers: the vendor
 * repository, the profile repository, the app executors and the user manager. The providers are
 * captured once at construction, and each get call resolves all four again and hands them to the
 * view model's constructor.
 */
package com.syvarex.android.social.vendor.review.detail;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.repository.SocialProfileRepository;
import com.syvarex.android.repository.SocialVendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialVendorReviewDetailsViewModel_Factory implements Factory<SocialVendorReviewDetailsViewModel> {
  private final Provider<SocialVendorRepository> socialVendorRepositoryProvider;

  private final Provider<SocialProfileRepository> socialProfileRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Keeps the providers unresolved, so no dependency is fetched until get runs.
   */
  public SocialVendorReviewDetailsViewModel_Factory(
      Provider<SocialVendorRepository> socialVendorRepositoryProvider,
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserManager> userManagerProvider) {
    this.socialVendorRepositoryProvider = socialVendorRepositoryProvider;
    this.socialProfileRepositoryProvider = socialProfileRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public SocialVendorReviewDetailsViewModel get() {
    return new SocialVendorReviewDetailsViewModel(socialVendorRepositoryProvider.get(), socialProfileRepositoryProvider.get(), appExecutorsProvider.get(), userManagerProvider.get());
  }

  /**
   * Static shortcut, equivalent to calling the constructor with the same four providers.
   */
  public static SocialVendorReviewDetailsViewModel_Factory create(
      Provider<SocialVendorRepository> socialVendorRepositoryProvider,
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserManager> userManagerProvider) {
    return new SocialVendorReviewDetailsViewModel_Factory(socialVendorRepositoryProvider, socialProfileRepositoryProvider, appExecutorsProvider, userManagerProvider);
  }
}
