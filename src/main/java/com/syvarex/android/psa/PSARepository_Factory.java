/*
 * Builds PSARepository objects from four providers: the app executors, the media service, the
 * Application and the user manager. get asks each provider for a value and passes the values in
 * that order to newInstance, which calls the repository's constructor. The Singleton scope appears
 * only as metadata: this class keeps no instance, so each get call builds a new repository, and
 * any caching has to happen where the factory is used.
 */
package com.syvarex.android.psa;

import android.app.Application;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxJavaTelvoTecMediaService;
import com.syvarex.android.api.managers.UserManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PSARepository_Factory implements Factory<PSARepository> {
  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<RxJavaTelvoTecMediaService> rxJavaTelvotecMediaServiceProvider;

  public final Provider<Application> applicationContextProvider;

  public final Provider<UserManager> userManagerProvider;

  public PSARepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<RxJavaTelvoTecMediaService> rxJavaTelvotecMediaServiceProvider,
      Provider<Application> applicationContextProvider,
      Provider<UserManager> userManagerProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.rxJavaTelvotecMediaServiceProvider = rxJavaTelvotecMediaServiceProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public PSARepository get() {
    // Each call fetches a value from every provider before constructing, so the providers decide
    // whether these dependencies are shared between repositories.
    return newInstance(appExecutorsProvider.get(), rxJavaTelvotecMediaServiceProvider.get(), applicationContextProvider.get(), userManagerProvider.get());
  }

  // Wraps each javax.inject provider with Providers.asDaggerProvider, then uses the same
  // constructor as the other create overload.
  public static PSARepository_Factory create(
      javax.inject.Provider<AppExecutors> appExecutorsProvider,
      javax.inject.Provider<RxJavaTelvoTecMediaService> rxJavaTelvotecMediaServiceProvider,
      javax.inject.Provider<Application> applicationContextProvider,
      javax.inject.Provider<UserManager> userManagerProvider) {
    return new PSARepository_Factory(Providers.asDaggerProvider(appExecutorsProvider), Providers.asDaggerProvider(rxJavaTelvotecMediaServiceProvider), Providers.asDaggerProvider(applicationContextProvider), Providers.asDaggerProvider(userManagerProvider));
  }

  public static PSARepository_Factory create(Provider<AppExecutors> appExecutorsProvider,
      Provider<RxJavaTelvoTecMediaService> rxJavaTelvotecMediaServiceProvider,
      Provider<Application> applicationContextProvider,
      Provider<UserManager> userManagerProvider) {
    return new PSARepository_Factory(appExecutorsProvider, rxJavaTelvotecMediaServiceProvider, applicationContextProvider, userManagerProvider);
  }

  // Static, so a caller that already holds the four dependencies can construct a repository
  // without any providers.
  public static PSARepository newInstance(AppExecutors appExecutors,
      RxJavaTelvoTecMediaService rxJavaTelvotecMediaService, Application applicationContext,
      UserManager userManager) {
    return new PSARepository(appExecutors, rxJavaTelvotecMediaService, applicationContext, userManager);
  }
}
