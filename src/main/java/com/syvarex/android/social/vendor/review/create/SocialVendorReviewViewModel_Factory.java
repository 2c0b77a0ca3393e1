/*
 * Builds SocialVendorReviewViewModel instances for Dagger from three providers: a
 * SocialVendorRepository, a SocialProfileRepository and an AppExecutors. Then get resolves them
 * and passes them to the view model's constructor in that order.
 */
package com.syvarex.android.social.vendor.review.create;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.SocialProfileRepository;
import com.syvarex.android.repository.SocialVendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialVendorReviewViewModel_Factory implements Factory<SocialVendorReviewViewModel> {
  private final Provider<SocialVendorRepository> socialVendorRepositoryProvider;

  private final Provider<SocialProfileRepository> socialProfileRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Stores the providers unresolved, so no repository or executor is requested until get runs.
   */
  public SocialVendorReviewViewModel_Factory(
      Provider<SocialVendorRepository> socialVendorRepositoryProvider,
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.socialVendorRepositoryProvider = socialVendorRepositoryProvider;
    this.socialProfileRepositoryProvider = socialProfileRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public SocialVendorReviewViewModel get() {
    // Asks each provider once per call and constructs a fresh view model each time. The two
    // repositories must be passed in this order to line up with the constructor's parameters.
    return new SocialVendorReviewViewModel(socialVendorRepositoryProvider.get(), socialProfileRepositoryProvider.get(), appExecutorsProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a new factory on each call.
   */
  public static SocialVendorReviewViewModel_Factory create(
      Provider<SocialVendorRepository> socialVendorRepositoryProvider,
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new SocialVendorReviewViewModel_Factory(socialVendorRepositoryProvider, socialProfileRepositoryProvider, appExecutorsProvider);
  }
}
