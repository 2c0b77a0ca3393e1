/*
 * Dagger factory that builds AppExecutors through its no-argument constructor. One stateless
 * factory instance is shared through the lazily loaded holder class. Each get call builds a fresh
 * AppExecutors, so the factory itself does no caching.
 */
package com.syvarex.android;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppExecutors_Factory implements Factory<AppExecutors> {
  @Override
  public AppExecutors get() {
    return newInstance();
  }

  public static AppExecutors_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppExecutors newInstance() {
    return new AppExecutors();
  }

  public static final class InstanceHolder {
    public static final AppExecutors_Factory INSTANCE = new AppExecutors_Factory();

    private InstanceHolder() {
    }
  }
}
