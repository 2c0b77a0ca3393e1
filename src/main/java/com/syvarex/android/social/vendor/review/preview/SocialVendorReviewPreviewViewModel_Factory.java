/*
 * Builds SocialVendorReviewPreviewViewModel instances for Dagger from four providers: the vendor
 * repository, the profile repository, the app executors and the user manager. The providers are
 * captured at construction, and each get call resolves all four again and passes them to a new
 * view model.
 */
package com.syvarex.android.social.vendor.review.preview;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.repository.SocialProfileRepository;
import com.syvarex.android.repository.SocialVendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialVendorReviewPreviewViewModel_Factory implements Factory<SocialVendorReviewPreviewViewModel> {
  private final Provider<SocialVendorRepository> socialVendorRepositoryProvider;

  private final Provider<SocialProfileRepository> socialProfileRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Keeps the providers unresolved; nothing is fetched until get is called.
   */
  public SocialVendorReviewPreviewViewModel_Factory(
      Provider<SocialVendorRepository> socialVendorRepositoryProvider,
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserManager> userManagerProvider) {
    this.socialVendorRepositoryProvider = socialVendorRepositoryProvider;
    this.socialProfileRepositoryProvider = socialProfileRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public SocialVendorReviewPreviewViewModel get() {
    return new SocialVendorReviewPreviewViewModel(socialVendorRepositoryProvider.get(), socialProfileRepositoryProvider.get(), appExecutorsProvider.get(), userManagerProvider.get());
  }

  /**
   * Static shortcut, equivalent to calling the constructor with the same four providers.
   */
  public static SocialVendorReviewPreviewViewModel_Factory create(
      Provider<SocialVendorRepository> socialVendorRepositoryProvider,
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserManager> userManagerProvider) {
    return new SocialVendorReviewPreviewViewModel_Factory(socialVendorRepositoryProvider, socialProfileRepositoryProvider, appExecutorsProvider, userManagerProvider);
  }
}
