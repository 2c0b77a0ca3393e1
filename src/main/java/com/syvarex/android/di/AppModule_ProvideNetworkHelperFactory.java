/*
 * Supplies NetworkHelper through AppModule.networkHelper(), which takes no inputs from the graph.
 * The binding is recorded as Singleton-scoped.
 */
package com.syvarex.android.di;

import com.syvarex.android.api.NetworkHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import unnamed.AppModule;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvideNetworkHelperFactory implements Factory<NetworkHelper> {
  public final AppModule module;

  public AppModule_ProvideNetworkHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public NetworkHelper get() {
    return provideNetworkHelper(module);
  }

  public static AppModule_ProvideNetworkHelperFactory create(AppModule module) {
    return new AppModule_ProvideNetworkHelperFactory(module);
  }

  public static NetworkHelper provideNetworkHelper(AppModule instance) {
    // A null from networkHelper() throws NullPointerException here, so consumers never receive a
    // null helper.
    return Preconditions.checkNotNullFromProvides(instance.networkHelper());
  }
}
