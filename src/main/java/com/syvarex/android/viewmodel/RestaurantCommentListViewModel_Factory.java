/*
 * Creates RestaurantCommentListViewModel instances through Dagger's Factory interface. It keeps
 * providers for the repository, executors and Application, and reads them only when an instance is
 * built. Both get and provideInstance construct a new view model on every call.
 * newRestaurantCommentListViewModel takes already-resolved dependencies instead.
 */
package com.syvarex.android.viewmodel;

import android.app.Application;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantCommentListViewModel_Factory implements Factory<RestaurantCommentListViewModel> {
  public final Provider<VendorRepository> repositoryProvider;

  public final Provider<AppExecutors> executorsProvider;

  public final Provider<Application> applicationProvider;

  public RestaurantCommentListViewModel_Factory(Provider<VendorRepository> repositoryProvider,
      Provider<AppExecutors> executorsProvider, Provider<Application> applicationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.executorsProvider = executorsProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Delegates to provideInstance, so both construction paths resolve the providers in the same
   * order.
   */
  @Override
  public RestaurantCommentListViewModel get() {
    return provideInstance(repositoryProvider, executorsProvider, applicationProvider);
  }

  public static RestaurantCommentListViewModel_Factory create(
      Provider<VendorRepository> repositoryProvider, Provider<AppExecutors> executorsProvider,
      Provider<Application> applicationProvider) {
    return new RestaurantCommentListViewModel_Factory(repositoryProvider, executorsProvider, applicationProvider);
  }

  /**
   * The arguments are passed in the view model constructor's order: repository, executors,
   * application.
   */
  public static RestaurantCommentListViewModel newRestaurantCommentListViewModel(
      VendorRepository repository, AppExecutors executors, Application application) {
    return new RestaurantCommentListViewModel(repository, executors, application);
  }

  /**
   * Calls get on the repository, executors and application providers, in that order, for each new
   * view model.
   */
  public static RestaurantCommentListViewModel provideInstance(
      Provider<VendorRepository> repositoryProvider, Provider<AppExecutors> executorsProvider,
      Provider<Application> applicationProvider) {
    return new RestaurantCommentListViewModel(repositoryProvider.get(), executorsProvider.get(), applicationProvider.get());
  }
}
