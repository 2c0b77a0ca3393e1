/*
 * Supplies NewObservableBasketManager instances for Dagger from a BoxStore provider. Each get call
 * builds a new manager, resolving the BoxStore at that moment. No instance is cached here. The
 * static helpers let callers construct a manager from a Provider or directly from a BoxStore.
 */
package com.syvarex.android.observable;

import dagger.internal.Factory;

import io.objectbox.BoxStore;

import javax.inject.Provider;

public final class NewObservableBasketManager_Factory implements Factory<NewObservableBasketManager> {
  public final Provider<BoxStore> boxStoreProvider;

  public NewObservableBasketManager_Factory(Provider<BoxStore> boxStoreProvider) {
    this.boxStoreProvider = boxStoreProvider;
  }

  @Override
  public NewObservableBasketManager get() {
    return provideInstance(boxStoreProvider);
  }

  public static NewObservableBasketManager_Factory create(Provider<BoxStore> boxStoreProvider) {
    return new NewObservableBasketManager_Factory(boxStoreProvider);
  }

  public static NewObservableBasketManager newNewObservableBasketManager(BoxStore boxStore) {
    return new NewObservableBasketManager(boxStore);
  }

  /**
   * Calls boxStoreProvider.get() on every invocation, so each manager gets whatever BoxStore the
   * provider returns at that time.
   */
  public static NewObservableBasketManager provideInstance(Provider<BoxStore> boxStoreProvider) {
    return new NewObservableBasketManager(boxStoreProvider.get());
  }
}
