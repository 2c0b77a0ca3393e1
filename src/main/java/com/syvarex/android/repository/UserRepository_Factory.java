/*
 * Creates UserRepository objects for Dagger. It holds one Provider per constructor argument, and
 * get pulls a value from each, in constructor order, and passes them to newInstance. The two
 * create overloads build the factory from either Dagger's own Provider type or
 * javax.inject.Provider, wrapping the latter with Providers.asDaggerProvider. ScopeMetadata only
 * records the singleton scope; get itself builds a new repository on every call.
 */
package com.syvarex.android.repository;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaTelvoTecConfigService;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.api.managers.UserManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records the Singleton scope, and that no qualifier applies, as metadata; neither changes what
 * get does.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserRepository_Factory implements Factory<UserRepository> {
  // Supplies the main API client, the first constructor argument.
  public final Provider<RxjavaTelvoTecService> rxjavaTelvoTecServiceProvider;

  // This provider and the next have the same type; their order matches the constructor's second
  // and third parameters.
  public final Provider<RxjavaTelvoTecConfigService> rxjavaTelvoTecConfigServiceProvider;

  public final Provider<RxjavaTelvoTecConfigService> rxjavaTelvoTecConfigService1Provider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<DeeplinkRepository> deeplinkRepositoryProvider;

  // Only stores the providers; none is called until get runs.
  public UserRepository_Factory(Provider<RxjavaTelvoTecService> rxjavaTelvoTecServiceProvider,
      Provider<RxjavaTelvoTecConfigService> rxjavaTelvoTecConfigServiceProvider,
      Provider<RxjavaTelvoTecConfigService> rxjavaTelvoTecConfigService1Provider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserManager> userManagerProvider,
      Provider<DeeplinkRepository> deeplinkRepositoryProvider) {
    this.rxjavaTelvoTecServiceProvider = rxjavaTelvoTecServiceProvider;
    this.rxjavaTelvoTecConfigServiceProvider = rxjavaTelvoTecConfigServiceProvider;
    this.rxjavaTelvoTecConfigService1Provider = rxjavaTelvoTecConfigService1Provider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.userManagerProvider = userManagerProvider;
    this.deeplinkRepositoryProvider = deeplinkRepositoryProvider;
  }

  @Override
  public UserRepository get() {
    // Calls each provider's get once per invocation, so any unscoped provider yields new objects
    // each time.
    return newInstance(rxjavaTelvoTecServiceProvider.get(), rxjavaTelvoTecConfigServiceProvider.get(), rxjavaTelvoTecConfigService1Provider.get(), appExecutorsProvider.get(), userManagerProvider.get(), deeplinkRepositoryProvider.get());
  }

  // For callers that already hold Dagger's Provider type.
  public static UserRepository_Factory create(Provider<RxjavaTelvoTecService> rxjavaTelvoTecServiceProvider,
      Provider<RxjavaTelvoTecConfigService> rxjavaTelvoTecConfigServiceProvider,
      Provider<RxjavaTelvoTecConfigService> rxjavaTelvoTecConfigService1Provider,
      Provider<AppExecutors> appExecutorsProvider, Provider<UserManager> userManagerProvider,
      Provider<DeeplinkRepository> deeplinkRepositoryProvider) {
    return new UserRepository_Factory(rxjavaTelvoTecServiceProvider, rxjavaTelvoTecConfigServiceProvider, rxjavaTelvoTecConfigService1Provider, appExecutorsProvider, userManagerProvider, deeplinkRepositoryProvider);
  }

  // Adapts javax.inject providers so the same constructor can take them.
  public static UserRepository_Factory create(
      javax.inject.Provider<RxjavaTelvoTecService> rxjavaTelvoTecServiceProvider,
      javax.inject.Provider<RxjavaTelvoTecConfigService> rxjavaTelvoTecConfigServiceProvider,
      javax.inject.Provider<RxjavaTelvoTecConfigService> rxjavaTelvoTecConfigService1Provider,
      javax.inject.Provider<AppExecutors> appExecutorsProvider,
      javax.inject.Provider<UserManager> userManagerProvider,
      javax.inject.Provider<DeeplinkRepository> deeplinkRepositoryProvider) {
    return new UserRepository_Factory(Providers.asDaggerProvider(rxjavaTelvoTecServiceProvider), Providers.asDaggerProvider(rxjavaTelvoTecConfigServiceProvider), Providers.asDaggerProvider(rxjavaTelvoTecConfigService1Provider), Providers.asDaggerProvider(appExecutorsProvider), Providers.asDaggerProvider(userManagerProvider), Providers.asDaggerProvider(deeplinkRepositoryProvider));
  }

  // Builds from ready values without going through the providers; get uses it too.
  public static UserRepository newInstance(RxjavaTelvoTecService rxjavaTelvoTecService,
      RxjavaTelvoTecConfigService rxjavaTelvoTecConfigService,
      RxjavaTelvoTecConfigService rxjavaTelvoTecConfigService1, AppExecutors appExecutors,
      UserManager userManager, DeeplinkRepository deeplinkRepository) {
    return new UserRepository(rxjavaTelvoTecService, rxjavaTelvoTecConfigService, rxjavaTelvoTecConfigService1, appExecutors, userManager, deeplinkRepository);
  }
}
