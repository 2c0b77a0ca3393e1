/*
 * Creates SocialVendorReviewListViewModel instances for Dagger from three providers: the vendor
 * repository, the profile repository and the app executors. Each get call resolves all three again
 * and builds a new view model; no user manager is passed.
 */
package com.syvarex.android.social.vendor.review.list;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.SocialProfileRepository;
import com.syvarex.android.repository.SocialVendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialVendorReviewListViewModel_Factory implements Factory<SocialVendorReviewListViewModel> {
  private final Provider<SocialVendorRepository> socialVendorRepositoryProvider;

  private final Provider<SocialProfileRepository> socialProfileRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Only captures the providers, so dependencies are looked up lazily at get time.
   */
  public SocialVendorReviewListViewModel_Factory(
      Provider<SocialVendorRepository> socialVendorRepositoryProvider,
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.socialVendorRepositoryProvider = socialVendorRepositoryProvider;
    this.socialProfileRepositoryProvider = socialProfileRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public SocialVendorReviewListViewModel get() {
    return new SocialVendorReviewListViewModel(socialVendorRepositoryProvider.get(), socialProfileRepositoryProvider.get(), appExecutorsProvider.get());
  }

  /**
   * Static shortcut equal to the constructor.
   */
  public static SocialVendorReviewListViewModel_Factory create(
      Provider<SocialVendorRepository> socialVendorRepositoryProvider,
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new SocialVendorReviewListViewModel_Factory(socialVendorRepositoryProvider, socialProfileRepositoryProvider, appExecutorsProvider);
  }
}
