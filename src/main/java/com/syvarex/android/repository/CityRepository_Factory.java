/*
 * Dagger factory for CityRepository that holds one provider per constructor argument. get() and
 * provideInstance() pull a value from each of the four providers and pass them in the
 * constructor's order: application, executors, service, Gson. create() wraps the providers in a
 * factory, and newCityRepository() skips providers and takes ready values.
 */
package com.syvarex.android.repository;

import android.app.Application;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaTelvoTecService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityRepository_Factory implements Factory<CityRepository> {
  public final Provider<Application> applicationProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<RxjavaTelvoTecService> telvoTecServiceProvider;

  public final Provider<Gson> gsonProvider;

  /**
   * The four providers are stored as given and none is read here, so each dependency is resolved
   * only when a repository is asked for.
   */
  public CityRepository_Factory(Provider<Application> applicationProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<RxjavaTelvoTecService> telvoTecServiceProvider, Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.telvoTecServiceProvider = telvoTecServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public CityRepository get() {
    return provideInstance(applicationProvider, appExecutorsProvider, telvoTecServiceProvider, gsonProvider);
  }

  public static CityRepository_Factory create(Provider<Application> applicationProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<RxjavaTelvoTecService> telvoTecServiceProvider, Provider<Gson> gsonProvider) {
    return new CityRepository_Factory(applicationProvider, appExecutorsProvider, telvoTecServiceProvider, gsonProvider);
  }

  public static CityRepository provideInstance(Provider<Application> applicationProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<RxjavaTelvoTecService> telvoTecServiceProvider, Provider<Gson> gsonProvider) {
    // Each call reads every provider once and builds a new repository, which in turn opens its
    // preferences file.
    return new CityRepository(applicationProvider.get(), appExecutorsProvider.get(), telvoTecServiceProvider.get(), gsonProvider.get());
  }

  public static CityRepository newCityRepository(Application application,
      AppExecutors appExecutors, RxjavaTelvoTecService telvoTecService, Gson gson) {
    return new CityRepository(application, appExecutors, telvoTecService, gson);
  }
}
