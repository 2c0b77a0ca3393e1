/*
 * Creates FavouriteRestaurantsViewModel instances for injection using a UserRepository provider.
 * get() hands the provider to provideInstance, which fetches a repository and constructs a new
 * view model per call. create wraps a provider in a new factory, and
 * newFavouriteRestaurantsViewModel constructs from an existing repository.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavouriteRestaurantsViewModel_Factory
    implements Factory<FavouriteRestaurantsViewModel> {
  public final Provider<UserRepository> repositoryProvider;

  public FavouriteRestaurantsViewModel_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FavouriteRestaurantsViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static FavouriteRestaurantsViewModel_Factory create(
      Provider<UserRepository> repositoryProvider) {
    return new FavouriteRestaurantsViewModel_Factory(repositoryProvider);
  }

  public static FavouriteRestaurantsViewModel provideInstance(
      Provider<UserRepository> repositoryProvider) {
    // The constructor requests the favourites LiveData from the repository immediately, so every
    // instance built here does so.
    return new FavouriteRestaurantsViewModel(repositoryProvider.get());
  }

  public static FavouriteRestaurantsViewModel newFavouriteRestaurantsViewModel(
      UserRepository repository) {
    return new FavouriteRestaurantsViewModel(repository);
  }
}
