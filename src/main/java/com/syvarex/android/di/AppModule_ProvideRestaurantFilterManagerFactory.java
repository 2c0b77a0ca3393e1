/*
 * Supplies RestaurantFilterManager by calling AppModule.provideRestaurantFilterManager with the
 * Application from applicationProvider. The factory is made through create. Every get() runs
 * provideInstance, which resolves the Application, and then proxyProvideRestaurantFilterManager,
 * which calls the module and rejects null. The factory holds no manager, so whether callers share
 * one depends on the module or on how the component wraps this factory.
 */
package com.syvarex.android.di;

import android.app.Application;

import com.syvarex.android.helper.RestaurantFilterManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import unnamed.AppModule;

public final class AppModule_ProvideRestaurantFilterManagerFactory implements Factory<RestaurantFilterManager> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvideRestaurantFilterManagerFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RestaurantFilterManager get() {
    return provideInstance(module, applicationProvider);
  }

  public static AppModule_ProvideRestaurantFilterManagerFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideRestaurantFilterManagerFactory(module, applicationProvider);
  }

  public static RestaurantFilterManager provideInstance(AppModule module,
      Provider<Application> applicationProvider) {
    // The Application is fetched from its provider at each call, just before the module method
    // runs.
    return proxyProvideRestaurantFilterManager(module, applicationProvider.get());
  }

  public static RestaurantFilterManager proxyProvideRestaurantFilterManager(AppModule instance,
      Application application) {
    // A null manager from the module produces a NullPointerException with this message instead of
    // an injected null.
    return Preconditions.checkNotNull(instance.provideRestaurantFilterManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
