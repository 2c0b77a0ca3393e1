/*
 * Dagger factory for RestaurantFilterManager. get() calls provideInstance, which takes a Context
 * from the provider and builds a new manager each time; create wraps a provider in a factory, and
 * newRestaurantFilterManager builds from a Context passed directly.
 */
package com.syvarex.android.helper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantFilterManager_Factory implements Factory<RestaurantFilterManager> {
  public final Provider<Context> contextProvider;

  public RestaurantFilterManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RestaurantFilterManager get() {
    return provideInstance(contextProvider);
  }

  public static RestaurantFilterManager_Factory create(Provider<Context> contextProvider) {
    return new RestaurantFilterManager_Factory(contextProvider);
  }

  public static RestaurantFilterManager provideInstance(Provider<Context> contextProvider) {
    // contextProvider.get() is called again on each build, so each manager gets whatever Context
    // the provider returns at that moment.
    return new RestaurantFilterManager(contextProvider.get());
  }

  public static RestaurantFilterManager newRestaurantFilterManager(Context context) {
    return new RestaurantFilterManager(context);
  }
}
