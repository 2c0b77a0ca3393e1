/*
 * Supplies Gson from AppModule.gson(). The binding is recorded as Singleton-scoped and fails with
 * NullPointerException if the module returns null.
 */
package com.syvarex.android.di;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import unnamed.AppModule;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvideGsonFactory implements Factory<Gson> {
  public final AppModule module;

  public AppModule_ProvideGsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static AppModule_ProvideGsonFactory create(AppModule module) {
    return new AppModule_ProvideGsonFactory(module);
  }

  /**
   * Being static, this lets a caller that holds the module get a Gson without creating a factory.
   */
  public static Gson provideGson(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.gson());
  }
}
