/*
 * Builds a SocialVendorDetailsViewModel from four providers. get resolves them and passes the
 * values to the view model constructor in this order: SocialVendorRepository,
 * SocialProfileRepository, AppExecutors, ObservableAddressBarState. The constructor and create
 * only store the providers.
 */
package com.syvarex.android.social.vendor;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.SocialProfileRepository;
import com.syvarex.android.repository.SocialVendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialVendorDetailsViewModel_Factory implements Factory<SocialVendorDetailsViewModel> {
  private final Provider<SocialVendorRepository> socialVendorRepositoryProvider;

  private final Provider<SocialProfileRepository> socialProfileRepositoryProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  public SocialVendorDetailsViewModel_Factory(
      Provider<SocialVendorRepository> socialVendorRepositoryProvider,
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
    this.socialVendorRepositoryProvider = socialVendorRepositoryProvider;
    this.socialProfileRepositoryProvider = socialProfileRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
  }

  /**
   * Each call yields a new view model and calls get on every provider again, so no view model is
   * cached at this level.
   */
  @Override
  public SocialVendorDetailsViewModel get() {
    // Argument order must match the view model constructor. The four types are distinct, so a
    // misordering would not compile.
    return new SocialVendorDetailsViewModel(socialVendorRepositoryProvider.get(), socialProfileRepositoryProvider.get(), appExecutorsProvider.get(), observableAddressBarStateProvider.get());
  }

  /**
   * Static entry point that forwards the four providers, in the same order, to the constructor.
   */
  public static SocialVendorDetailsViewModel_Factory create(
      Provider<SocialVendorRepository> socialVendorRepositoryProvider,
      Provider<SocialProfileRepository> socialProfileRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
    return new SocialVendorDetailsViewModel_Factory(socialVendorRepositoryProvider, socialProfileRepositoryProvider, appExecutorsProvider, observableAddressBarStateProvider);
  }
}
