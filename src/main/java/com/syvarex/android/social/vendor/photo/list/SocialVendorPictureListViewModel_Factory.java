/*
 * Builds SocialVendorPictureListViewModel instances for Dagger, resolving a SocialVendorRepository
 * and an AppExecutors from their providers and passing them to the view model's constructor.
 */
package com.syvarex.android.social.vendor.photo.list;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.SocialVendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialVendorPictureListViewModel_Factory implements Factory<SocialVendorPictureListViewModel> {
  private final Provider<SocialVendorRepository> socialVendorRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  public SocialVendorPictureListViewModel_Factory(
      Provider<SocialVendorRepository> socialVendorRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.socialVendorRepositoryProvider = socialVendorRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public SocialVendorPictureListViewModel get() {
    // Queries both providers on every call and returns a new view model each time, caching
    // nothing. The argument order must match the constructor's parameters.
    return new SocialVendorPictureListViewModel(socialVendorRepositoryProvider.get(), appExecutorsProvider.get());
  }

  /**
   * Static alternative to the constructor; each call returns a new factory.
   */
  public static SocialVendorPictureListViewModel_Factory create(
      Provider<SocialVendorRepository> socialVendorRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new SocialVendorPictureListViewModel_Factory(socialVendorRepositoryProvider, appExecutorsProvider);
  }
}
