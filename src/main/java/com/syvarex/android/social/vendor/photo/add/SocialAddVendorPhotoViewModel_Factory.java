/*
 * Builds SocialAddVendorPhotoViewModel instances for Dagger from a SocialVendorRepository provider
 * and an ObjectBox BoxStore provider, which get resolves in that order and passes to the view
 * model's constructor.
 */
package com.syvarex.android.social.vendor.photo.add;

import com.syvarex.android.repository.SocialVendorRepository;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class SocialAddVendorPhotoViewModel_Factory implements Factory<SocialAddVendorPhotoViewModel> {
  private final Provider<SocialVendorRepository> socialVendorRepositoryProvider;

  private final Provider<BoxStore> boxStoreProvider;

  public SocialAddVendorPhotoViewModel_Factory(
      Provider<SocialVendorRepository> socialVendorRepositoryProvider,
      Provider<BoxStore> boxStoreProvider) {
    this.socialVendorRepositoryProvider = socialVendorRepositoryProvider;
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public SocialAddVendorPhotoViewModel get() {
    // Constructs a new view model on every call and caches nothing. The arguments must stay in the
    // order of the view model constructor's parameters.
    return new SocialAddVendorPhotoViewModel(socialVendorRepositoryProvider.get(), boxStoreProvider.get());
  }

  public static SocialAddVendorPhotoViewModel_Factory create(
      Provider<SocialVendorRepository> socialVendorRepositoryProvider,
      Provider<BoxStore> boxStoreProvider) {
    return new SocialAddVendorPhotoViewModel_Factory(socialVendorRepositoryProvider, boxStoreProvider);
  }
}
