/*
 * Dagger factory for OkHttpHostHeaderInterceptor, whose only dependency is SharedPreferences.
 * get() resolves the preferences provider and hands the result to newInstance, which runs the
 * injected constructor. The Singleton scope appears only as metadata, so reuse of a single
 * interceptor is up to the component that holds this factory.
 */
package com.syvarex.android.util;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OkHttpHostHeaderInterceptor_Factory implements Factory<OkHttpHostHeaderInterceptor> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public OkHttpHostHeaderInterceptor_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OkHttpHostHeaderInterceptor get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static OkHttpHostHeaderInterceptor_Factory create(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    // Adapts a javax.inject provider to Dagger's Provider type so both create overloads store the
    // same field type.
    return new OkHttpHostHeaderInterceptor_Factory(Providers.asDaggerProvider(sharedPreferencesProvider));
  }

  public static OkHttpHostHeaderInterceptor_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new OkHttpHostHeaderInterceptor_Factory(sharedPreferencesProvider);
  }

  public static OkHttpHostHeaderInterceptor newInstance(SharedPreferences sharedPreferences) {
    return new OkHttpHostHeaderInterceptor(sharedPreferences);
  }
}
