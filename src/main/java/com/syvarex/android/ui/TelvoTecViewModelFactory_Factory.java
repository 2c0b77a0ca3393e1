/*
 * Supplies TelvoTecViewModelFactory to Dagger. It holds a provider of the class-to-provider map,
 * and get reads that map afresh and passes it to newInstance, building a new factory on each call.
 * The create overloads accept either Dagger's Provider or javax.inject.Provider, wrapping the
 * latter. The singleton scope is only recorded in ScopeMetadata.
 */
package com.syvarex.android.ui;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TelvoTecViewModelFactory_Factory implements Factory<TelvoTecViewModelFactory> {
  // The map's values stay javax.inject providers, matching what the factory's constructor takes.
  public final Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider;

  public TelvoTecViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public TelvoTecViewModelFactory get() {
    return newInstance(creatorsProvider.get());
  }

  public static TelvoTecViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider) {
    return new TelvoTecViewModelFactory_Factory(creatorsProvider);
  }

  public static TelvoTecViewModelFactory_Factory create(
      javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> creatorsProvider) {
    return new TelvoTecViewModelFactory_Factory(Providers.asDaggerProvider(creatorsProvider));
  }

  public static TelvoTecViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> creators) {
    return new TelvoTecViewModelFactory(creators);
  }
}
