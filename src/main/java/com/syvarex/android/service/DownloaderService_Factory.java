/*
 * Creates DownloaderService objects for injection from a shared preferences provider. get and
 * provideInstance resolve the provider on every call and build a new service, while
 * newDownloaderService takes an already-resolved preferences object.
 */
package com.syvarex.android.service;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloaderService_Factory implements Factory<DownloaderService> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public DownloaderService_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DownloaderService get() {
    return provideInstance(sharedPreferencesProvider);
  }

  public static DownloaderService_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DownloaderService_Factory(sharedPreferencesProvider);
  }

  public static DownloaderService newDownloaderService(SharedPreferences sharedPreferences) {
    return new DownloaderService(sharedPreferences);
  }

  public static DownloaderService provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    // The provider is resolved here, at build time, not when create stores it.
    return new DownloaderService(sharedPreferencesProvider.get());
  }
}
