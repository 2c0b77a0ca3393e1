/*
 * Supplies CommentListViewModel instances to injection from a VendorRepository provider. get()
 * calls the provider each time and builds a fresh view model, while the static helpers either
 * create the factory or build a view model directly from a repository.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.VendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentListViewModel_Factory implements Factory<CommentListViewModel> {
  public final Provider<VendorRepository> repositoryProvider;

  public CommentListViewModel_Factory(Provider<VendorRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CommentListViewModel get() {
    return provideInstance(repositoryProvider);
  }

  public static CommentListViewModel_Factory create(
      Provider<VendorRepository> repositoryProvider) {
    return new CommentListViewModel_Factory(repositoryProvider);
  }

  public static CommentListViewModel provideInstance(
      Provider<VendorRepository> repositoryProvider) {
    return new CommentListViewModel(repositoryProvider.get());
  }

  /**
   * Bypasses the provider for callers that already hold a repository.
   */
  public static CommentListViewModel newCommentListViewModel(VendorRepository repository) {
    return new CommentListViewModel(repository);
  }
}
