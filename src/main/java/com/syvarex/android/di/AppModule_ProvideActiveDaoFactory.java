/*
 * Supplies ActiveOrderDao by calling AppModule.provideActiveDao with the database taken from
 * databaseProvider. A caller builds the factory with create. Each get() then runs provideInstance,
 * which resolves the database, and proxyProvideActiveDao, which calls the module and rejects null.
 * Nothing is cached here, so every get() reaches the module again.
 */
package com.syvarex.android.di;

import com.syvarex.android.db.ActiveOrderDao;
import com.syvarex.android.db.TelvotecDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import unnamed.AppModule;

public final class AppModule_ProvideActiveDaoFactory implements Factory<ActiveOrderDao> {
  public final AppModule module;

  public final Provider<TelvotecDatabase> databaseProvider;

  public AppModule_ProvideActiveDaoFactory(AppModule module,
      Provider<TelvotecDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public ActiveOrderDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static AppModule_ProvideActiveDaoFactory create(AppModule module,
      Provider<TelvotecDatabase> databaseProvider) {
    return new AppModule_ProvideActiveDaoFactory(module, databaseProvider);
  }

  public static ActiveOrderDao provideInstance(AppModule module,
      Provider<TelvotecDatabase> databaseProvider) {
    // The database is resolved on every call. Whether the same TelvotecDatabase comes back depends
    // on how databaseProvider is scoped.
    return proxyProvideActiveDao(module, databaseProvider.get());
  }

  public static ActiveOrderDao proxyProvideActiveDao(AppModule instance,
      TelvotecDatabase database) {
    // A null DAO from the module is turned into a NullPointerException with this message rather
    // than being injected.
    return Preconditions.checkNotNull(instance.provideActiveDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
