/*
 * Dagger factory for UploadPhotoStep2ViewModel. It resolves its UserRepository provider on each
 * get(), building a new view model every time.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadPhotoStep2ViewModel_Factory implements Factory<UploadPhotoStep2ViewModel> {
  public final Provider<UserRepository> repositoryProvider;

  public UploadPhotoStep2ViewModel_Factory(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UploadPhotoStep2ViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static UploadPhotoStep2ViewModel_Factory create(
      Provider<UserRepository> repositoryProvider) {
    return new UploadPhotoStep2ViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds from a repository that is already resolved, skipping the provider.
   */
  public static UploadPhotoStep2ViewModel newUploadPhotoStep2ViewModel(UserRepository repository) {
    return new UploadPhotoStep2ViewModel(repository);
  }

  public static UploadPhotoStep2ViewModel provideInstance(
      Provider<UserRepository> repositoryProvider) {
    return new UploadPhotoStep2ViewModel(repositoryProvider.get());
  }
}
