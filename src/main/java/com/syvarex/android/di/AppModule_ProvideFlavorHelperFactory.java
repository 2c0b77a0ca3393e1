/*
 * Supplies FlavorHelper straight from AppModule.provideFlavorHelper, with no other dependencies.
 * The chain is get() to provideInstance to proxyProvideFlavorHelper, and the module is the only
 * input. Each call reaches the module again.
 */
package com.syvarex.android.di;

import com.syvarex.android.helper.FlavorHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import unnamed.AppModule;

public final class AppModule_ProvideFlavorHelperFactory implements Factory<FlavorHelper> {
  public final AppModule module;

  public AppModule_ProvideFlavorHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FlavorHelper get() {
    return provideInstance(module);
  }

  public static AppModule_ProvideFlavorHelperFactory create(AppModule module) {
    return new AppModule_ProvideFlavorHelperFactory(module);
  }

  public static FlavorHelper provideInstance(AppModule module) {
    return proxyProvideFlavorHelper(module);
  }

  public static FlavorHelper proxyProvideFlavorHelper(AppModule instance) {
    // A null FlavorHelper from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFlavorHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
