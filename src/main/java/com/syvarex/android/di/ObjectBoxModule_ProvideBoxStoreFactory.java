/*
 * Adapts ObjectBoxModule.provideBoxStore to Dagger's Factory interface. get() reads the
 * Application from its provider and calls the static provideBoxStore, which rejects a null result.
 * The create overloads accept either provider type, and a javax provider is converted first.
 */
package com.syvarex.android.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.objectbox.BoxStore;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ObjectBoxModule_ProvideBoxStoreFactory implements Factory<BoxStore> {
  public final ObjectBoxModule module;

  public final Provider<Application> applicationProvider;

  public ObjectBoxModule_ProvideBoxStoreFactory(ObjectBoxModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BoxStore get() {
    // Each call builds a fresh BoxStore; the component's DoubleCheck wrapper is what limits this
    // to one store.
    return provideBoxStore(module, applicationProvider.get());
  }

  public static ObjectBoxModule_ProvideBoxStoreFactory create(ObjectBoxModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new ObjectBoxModule_ProvideBoxStoreFactory(module, Providers.asDaggerProvider(applicationProvider));
  }

  public static ObjectBoxModule_ProvideBoxStoreFactory create(ObjectBoxModule module,
      Provider<Application> applicationProvider) {
    return new ObjectBoxModule_ProvideBoxStoreFactory(module, applicationProvider);
  }

  public static BoxStore provideBoxStore(ObjectBoxModule instance, Application application) {
    // A null BoxStore from the module throws here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.provideBoxStore(application));
  }
}
