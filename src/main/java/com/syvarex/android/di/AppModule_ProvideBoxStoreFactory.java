/*
 * Supplies an ObjectBox BoxStore by handing the Application from applicationProvider to
 * AppModule.provideBoxStore. The factory is built through create. Each get() goes through
 * provideInstance, which resolves the Application, and then proxyProvideBoxStore, which calls the
 * module and refuses null. The factory stores no BoxStore, so repeated get() calls invoke the
 * module each time.
 */
package com.syvarex.android.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.objectbox.BoxStore;

import javax.inject.Provider;

import unnamed.AppModule;

public final class AppModule_ProvideBoxStoreFactory implements Factory<BoxStore> {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public AppModule_ProvideBoxStoreFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BoxStore get() {
    return provideInstance(module, applicationProvider);
  }

  public static AppModule_ProvideBoxStoreFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideBoxStoreFactory(module, applicationProvider);
  }

  public static BoxStore provideInstance(AppModule module,
      Provider<Application> applicationProvider) {
    return proxyProvideBoxStore(module, applicationProvider.get());
  }

  public static BoxStore proxyProvideBoxStore(AppModule instance,
      Application application) {
    // A null store from the module ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideBoxStore(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
