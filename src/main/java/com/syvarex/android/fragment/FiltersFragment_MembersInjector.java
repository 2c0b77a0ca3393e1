/*
 * Implements Dagger's MembersInjector for FiltersFragment. It holds one Provider per injectable
 * dependency, and when injectMembers runs it takes a value from each and writes it into the
 * fragment's fields. The analytics helper is set through V4Fragment_MembersInjector, while the
 * view model factory and the shared selected-filters LiveData are set by this class's own static
 * methods.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.VendorFilter;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Provider;

public final class FiltersFragment_MembersInjector implements MembersInjector<FiltersFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies the LiveData of a map from a string key to a list of VendorFilter; each injectMembers
   * call stores whatever this provider's get returns.
   */
  public final Provider<MutableLiveData<HashMap<String, ArrayList<VendorFilter>>>> selectedFiltersObservableProvider;

  public FiltersFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MutableLiveData<HashMap<String, ArrayList<VendorFilter>>>> selectedFiltersObservableProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.selectedFiltersObservableProvider = selectedFiltersObservableProvider;
  }

  /**
   * Only forwards to the constructor, with no caching or checks added.
   */
  public static MembersInjector<FiltersFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MutableLiveData<HashMap<String, ArrayList<VendorFilter>>>> selectedFiltersObservableProvider) {
    return new FiltersFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider, selectedFiltersObservableProvider);
  }

  @Override
  public void injectMembers(FiltersFragment instance) {
    // Values are fetched one get call per dependency per injection, in field order, starting with
    // the inherited analytics field.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSelectedFiltersObservable(instance, selectedFiltersObservableProvider.get());
  }

  public static void injectViewModelFactory(FiltersFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Plain field assignment, so it can set the LiveData on an existing instance without going
   * through the providers.
   */
  public static void injectSelectedFiltersObservable(FiltersFragment instance,
      MutableLiveData<HashMap<String, ArrayList<VendorFilter>>> selectedFiltersObservable) {
    instance.selectedFiltersObservable = selectedFiltersObservable;
  }
}
