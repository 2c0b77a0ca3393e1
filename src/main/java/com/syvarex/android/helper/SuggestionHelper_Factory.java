/*
 * Dagger factory for SuggestionHelper. get() calls provideInstance, which takes a Gson and a
 * SharedPreferences from their providers and builds a new helper on every call. create wraps the
 * two providers in a factory, and newSuggestionHelper builds a helper from instances passed
 * directly. The factory itself caches nothing.
 */
package com.syvarex.android.helper;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestionHelper_Factory implements Factory<SuggestionHelper> {
  public final Provider<Gson> gsonProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public SuggestionHelper_Factory(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SuggestionHelper get() {
    return provideInstance(gsonProvider, preferencesProvider);
  }

  public static SuggestionHelper_Factory create(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new SuggestionHelper_Factory(gsonProvider, preferencesProvider);
  }

  public static SuggestionHelper provideInstance(Provider<Gson> gsonProvider,
      Provider<SharedPreferences> preferencesProvider) {
    // Both providers are queried again on each build, so every helper gets the instances the
    // providers return at that moment.
    return new SuggestionHelper(gsonProvider.get(), preferencesProvider.get());
  }

  public static SuggestionHelper newSuggestionHelper(Gson gson, SharedPreferences preferences) {
    return new SuggestionHelper(gson, preferences);
  }
}
