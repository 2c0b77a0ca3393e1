/*
 * Supplies AddressDao by passing the database from databaseProvider to
 * AppModule.provideAddressDao. A caller obtains the factory through create. After that, get()
 * delegates to provideInstance, which fetches the database, and then to proxyProvideAddressDao,
 * which calls the module and checks the result. No instance is kept, so each get() yields whatever
 * the module returns that time.
 */
package com.syvarex.android.di;

import com.syvarex.android.db.AddressDao;
import com.syvarex.android.db.TelvotecDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import unnamed.AppModule;

public final class AppModule_ProvideAddressDaoFactory implements Factory<AddressDao> {
  public final AppModule module;

  public final Provider<TelvotecDatabase> databaseProvider;

  public AppModule_ProvideAddressDaoFactory(AppModule module,
      Provider<TelvotecDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AddressDao get() {
    return provideInstance(module, databaseProvider);
  }

  public static AppModule_ProvideAddressDaoFactory create(AppModule module,
      Provider<TelvotecDatabase> databaseProvider) {
    return new AppModule_ProvideAddressDaoFactory(module, databaseProvider);
  }

  public static AddressDao provideInstance(AppModule module,
      Provider<TelvotecDatabase> databaseProvider) {
    // databaseProvider.get() runs on each call, so sharing one database depends on that provider's
    // scoping.
    return proxyProvideAddressDao(module, databaseProvider.get());
  }

  public static AddressDao proxyProvideAddressDao(AppModule instance,
      TelvotecDatabase database) {
    // If provideAddressDao returns null, this throws NullPointerException with the message instead
    // of handing out null.
    return Preconditions.checkNotNull(instance.provideAddressDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
