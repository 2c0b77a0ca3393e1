/*
 * Supplies BasketItemDao to the Dagger graph by calling AppModule with the TelvotecDatabase taken
 * from its provider. get() resolves the database each time it runs and rejects a null result by
 * throwing a NullPointerException with the given message. proxyProvideBasketItemDao performs the
 * same module call and check on a database passed in directly.
 */
package com.syvarex.android.di;

import com.syvarex.android.db.BasketItemDao;
import com.syvarex.android.db.TelvotecDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import unnamed.AppModule;

public final class AppModule_ProvideBasketItemDaoFactory implements Factory<BasketItemDao> {
    private final AppModule module;
    private final Provider<TelvotecDatabase> databaseProvider;

    public AppModule_ProvideBasketItemDaoFactory(AppModule module, Provider<TelvotecDatabase> databaseProvider) {
        this.module = module;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Nothing is cached here: every call asks the provider and the module again, so any sharing of
     * the DAO depends on how those are scoped.
     */
    @Override
    public BasketItemDao get() {
        return Preconditions.checkNotNull(
                module.provideBasketItemDao(databaseProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Only wraps the arguments; the database is not resolved until get() runs.
     */
    public static AppModule_ProvideBasketItemDaoFactory create(
            AppModule module, Provider<TelvotecDatabase> databaseProvider) {
        return new AppModule_ProvideBasketItemDaoFactory(module, databaseProvider);
    }

    public static BasketItemDao proxyProvideBasketItemDao(AppModule instance, TelvotecDatabase database) {
        return Preconditions.checkNotNull(
                instance.provideBasketItemDao(database),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
