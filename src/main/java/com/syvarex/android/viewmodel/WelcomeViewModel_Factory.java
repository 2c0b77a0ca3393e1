/*
 * Supplies WelcomeViewModel instances to Dagger by pulling a SliderImageRepository from the stored
 * provider and handing it to the view model constructor. create wraps a provider in a new factory,
 * and newWelcomeViewModel builds a view model from a repository the caller already has.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.SliderImageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  public final Provider<SliderImageRepository> sliderImageRepositoryProvider;

  public WelcomeViewModel_Factory(
      Provider<SliderImageRepository> sliderImageRepositoryProvider) {
    this.sliderImageRepositoryProvider = sliderImageRepositoryProvider;
  }

  @Override
  public WelcomeViewModel get() {
    // Each call asks the provider again and builds a separate WelcomeViewModel with its own
    // fetchTrigger.
    return provideInstance(sliderImageRepositoryProvider);
  }

  public static WelcomeViewModel_Factory create(
      Provider<SliderImageRepository> sliderImageRepositoryProvider) {
    return new WelcomeViewModel_Factory(sliderImageRepositoryProvider);
  }

  public static WelcomeViewModel newWelcomeViewModel(SliderImageRepository sliderImageRepository) {
    return new WelcomeViewModel(sliderImageRepository);
  }

  public static WelcomeViewModel provideInstance(
      Provider<SliderImageRepository> sliderImageRepositoryProvider) {
    return new WelcomeViewModel(sliderImageRepositoryProvider.get());
  }
}
