/*
 * Dagger factory that creates DeeplinkRepositoryImpl from a provider of the ObjectBox BoxStore.
 * Each get() resolves the store and returns a new repository; the Singleton scope recorded in
 * ScopeMetadata is applied by the component, not here. One create overload adapts a javax.inject
 * provider with Providers.asDaggerProvider, and the other stores a Dagger provider as given.
 */
package com.syvarex.android.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.objectbox.BoxStore;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeeplinkRepositoryImpl_Factory implements Factory<DeeplinkRepositoryImpl> {
  public final Provider<BoxStore> boxStoreProvider;

  public DeeplinkRepositoryImpl_Factory(Provider<BoxStore> boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public DeeplinkRepositoryImpl get() {
    return newInstance(boxStoreProvider.get());
  }

  public static DeeplinkRepositoryImpl_Factory create(
      javax.inject.Provider<BoxStore> boxStoreProvider) {
    return new DeeplinkRepositoryImpl_Factory(Providers.asDaggerProvider(boxStoreProvider));
  }

  public static DeeplinkRepositoryImpl_Factory create(Provider<BoxStore> boxStoreProvider) {
    return new DeeplinkRepositoryImpl_Factory(boxStoreProvider);
  }

  public static DeeplinkRepositoryImpl newInstance(BoxStore boxStore) {
    return new DeeplinkRepositoryImpl(boxStore);
  }
}
