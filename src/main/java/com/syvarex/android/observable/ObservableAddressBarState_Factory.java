/*
 * Dagger factory that builds ObservableAddressBarState from six providers. get() delegates to
 * provideInstance, which pulls one instance from each provider and calls the constructor. The
 * factory itself caches nothing, so each get() call builds a new object.
 * newObservableAddressBarState builds one from dependencies that are already resolved.
 */
package com.syvarex.android.observable;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.repository.AddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObservableAddressBarState_Factory implements Factory<ObservableAddressBarState> {
  public final Provider<Gson> gsonProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AddressRepository> addressRepositoryProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<UserManager> userManagerProvider;

  /**
   * Only stores the providers. Nothing is resolved until get() runs.
   */
  public ObservableAddressBarState_Factory(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserManager> userManagerProvider) {
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.applicationProvider = applicationProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Static entry point that wraps the six providers in a new factory.
   */
  public static ObservableAddressBarState_Factory create(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserManager> userManagerProvider) {
    return new ObservableAddressBarState_Factory(gsonProvider, sharedPreferencesProvider, applicationProvider, addressRepositoryProvider, appExecutorsProvider, userManagerProvider);
  }

  /**
   * Builds the instance directly, bypassing every provider.
   */
  public static ObservableAddressBarState newObservableAddressBarState(Gson gson,
      SharedPreferences sharedPreferences, Application application,
      AddressRepository addressRepository, AppExecutors appExecutors, UserManager userManager) {
    return new ObservableAddressBarState(gson, sharedPreferences, application, addressRepository, appExecutors, userManager);
  }

  /**
   * Arguments follow the constructor's order (Gson, SharedPreferences, Application, and so on),
   * which differs from the order the class declares its fields.
   */
  public static ObservableAddressBarState provideInstance(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Application> applicationProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserManager> userManagerProvider) {
    return new ObservableAddressBarState(gsonProvider.get(), sharedPreferencesProvider.get(), applicationProvider.get(), addressRepositoryProvider.get(), appExecutorsProvider.get(), userManagerProvider.get());
  }

  /**
   * Builds a new instance on each call, calling each provider once.
   */
  @Override
  public ObservableAddressBarState get() {
    return provideInstance(gsonProvider, sharedPreferencesProvider, applicationProvider, addressRepositoryProvider, appExecutorsProvider, userManagerProvider);
  }
}
