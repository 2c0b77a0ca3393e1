/*
 * Creates ReorderViewModel objects from three providers: executors, address repository and user
 * repository. get() forwards them to provideInstance, which resolves each provider once and builds
 * a new ViewModel on every call. newReorderViewModel builds one from values already in hand, and
 * create is a static alternative to the constructor.
 */
package com.syvarex.android.main.reorder.reorder;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.repository.AddressRepository;
import com.syvarex.android.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReorderViewModel_Factory implements Factory<ReorderViewModel> {
  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<AddressRepository> addressRepositoryProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public ReorderViewModel_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ReorderViewModel get() {
    return provideInstance(appExecutorsProvider, addressRepositoryProvider, userRepositoryProvider);
  }

  public static ReorderViewModel provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Providers are resolved left to right. If one throws, the later providers are not asked and
    // no ViewModel is built.
    return new ReorderViewModel(appExecutorsProvider.get(), addressRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static ReorderViewModel_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ReorderViewModel_Factory(appExecutorsProvider, addressRepositoryProvider, userRepositoryProvider);
  }

  public static ReorderViewModel newReorderViewModel(AppExecutors appExecutors,
      AddressRepository addressRepository, UserRepository userRepository) {
    return new ReorderViewModel(appExecutors, addressRepository, userRepository);
  }
}
