/*
 * A Dagger factory that builds a new SplashViewModel from a UserRepository and an AppExecutors
 * taken from two providers. get asks both providers on every call, so whether instances are shared
 * depends on those providers. The create overloads build the factory, and newInstance builds the
 * view model directly.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public SplashViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public SplashViewModel get() {
    return newInstance(userRepositoryProvider.get(), appExecutorsProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each one with Providers.asDaggerProvider so the
   * fields hold the Dagger type.
   */
  public static SplashViewModel_Factory create(
      javax.inject.Provider<UserRepository> userRepositoryProvider,
      javax.inject.Provider<AppExecutors> appExecutorsProvider) {
    return new SplashViewModel_Factory(Providers.asDaggerProvider(userRepositoryProvider), Providers.asDaggerProvider(appExecutorsProvider));
  }

  public static SplashViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new SplashViewModel_Factory(userRepositoryProvider, appExecutorsProvider);
  }

  /**
   * Bypasses the providers; the caller supplies both dependencies.
   */
  public static SplashViewModel newInstance(UserRepository userRepository,
      AppExecutors appExecutors) {
    return new SplashViewModel(userRepository, appExecutors);
  }
}
