/*
 * Dagger factory that builds a BasketRepository from a BoxStore provider; get() and
 * provideInstance() read the provider at each call, while newBasketRepository() takes a BoxStore
 * directly.
 */
package com.syvarex.android.repository;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class BasketRepository_Factory implements Factory<BasketRepository> {
  public final Provider<BoxStore> boxStoreProvider;

  public BasketRepository_Factory(Provider<BoxStore> boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public BasketRepository get() {
    return provideInstance(boxStoreProvider);
  }

  public static BasketRepository_Factory create(Provider<BoxStore> boxStoreProvider) {
    return new BasketRepository_Factory(boxStoreProvider);
  }

  public static BasketRepository provideInstance(Provider<BoxStore> boxStoreProvider) {
    // Each call makes a new repository, and nothing here caches it.
    return new BasketRepository(boxStoreProvider.get());
  }

  public static BasketRepository newBasketRepository(BoxStore boxStore) {
    return new BasketRepository(boxStore);
  }
}
