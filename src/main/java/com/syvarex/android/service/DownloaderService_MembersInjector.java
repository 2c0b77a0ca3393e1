/*
 * Dagger members injector that sets the sharedPreferences field of a DownloaderService.
 * injectMembers takes a value from the provider on each call and passes it to the static
 * injectSharedPreferences. That static method can also be called directly with a given instance
 * and value.
 */
package com.syvarex.android.service;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloaderService_MembersInjector implements MembersInjector<DownloaderService> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public DownloaderService_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<DownloaderService> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DownloaderService_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(DownloaderService instance) {
    // The provider is queried on every injection. Whether it returns the same instance each time
    // depends on how the binding is scoped.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(DownloaderService instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
