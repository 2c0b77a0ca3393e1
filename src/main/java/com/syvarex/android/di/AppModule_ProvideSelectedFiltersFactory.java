/*
 * Supplies a MutableLiveData holding a map from String keys to lists of VendorFilter, taken
 * directly from AppModule.provideSelectedFilters. The factory needs only the module. get() passes
 * through provideInstance to proxyProvideSelectedFilters, which calls the module and checks for
 * null. No instance is stored here, so whether observers share one LiveData depends on the module
 * or on how the component wraps this factory.
 */
package com.syvarex.android.di;

import androidx.lifecycle.MutableLiveData;

import com.syvarex.android.model.VendorFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppModule;

public final class AppModule_ProvideSelectedFiltersFactory implements Factory<MutableLiveData<HashMap<String, ArrayList<VendorFilter>>>> {
  public final AppModule module;

  public AppModule_ProvideSelectedFiltersFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MutableLiveData<HashMap<String, ArrayList<VendorFilter>>> get() {
    return provideInstance(module);
  }

  public static AppModule_ProvideSelectedFiltersFactory create(AppModule module) {
    return new AppModule_ProvideSelectedFiltersFactory(module);
  }

  public static MutableLiveData<HashMap<String, ArrayList<VendorFilter>>> provideInstance(
      AppModule module) {
    return proxyProvideSelectedFilters(module);
  }

  public static MutableLiveData<HashMap<String, ArrayList<VendorFilter>>> proxyProvideSelectedFilters(
      AppModule instance) {
    // A null LiveData from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSelectedFilters(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
