/*
 * Yields InboxMessageDao. get() takes the TelvotecDatabase from dbProvider and hands it to
 * AppModule.inboxMessageDao(db), so the DAO comes from whatever database instance the graph
 * supplies.
 */
package com.syvarex.android.di;

import com.syvarex.android.db.InboxMessageDao;
import com.syvarex.android.db.TelvotecDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import unnamed.AppModule;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvideInboxMessageDaoFactory implements Factory<InboxMessageDao> {
  public final AppModule module;

  /**
   * This is kept as a provider, not an instance, so the database is not resolved until a DAO is
   * requested.
   */
  public final Provider<TelvotecDatabase> dbProvider;

  public AppModule_ProvideInboxMessageDaoFactory(AppModule module,
      Provider<TelvotecDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public InboxMessageDao get() {
    return provideInboxMessageDao(module, dbProvider.get());
  }

  public static AppModule_ProvideInboxMessageDaoFactory create(AppModule module,
      javax.inject.Provider<TelvotecDatabase> dbProvider) {
    return new AppModule_ProvideInboxMessageDaoFactory(module, Providers.asDaggerProvider(dbProvider));
  }

  /**
   * This overload is for callers that already hold Dagger's Provider, so no wrapping happens.
   */
  public static AppModule_ProvideInboxMessageDaoFactory create(AppModule module,
      Provider<TelvotecDatabase> dbProvider) {
    return new AppModule_ProvideInboxMessageDaoFactory(module, dbProvider);
  }

  public static InboxMessageDao provideInboxMessageDao(AppModule instance, TelvotecDatabase db) {
    // A null from inboxMessageDao(db) becomes a NullPointerException here, not a null injected
    // into consumers.
    return Preconditions.checkNotNullFromProvides(instance.inboxMessageDao(db));
  }
}
