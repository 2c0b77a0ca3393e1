/*
 * Fills a CityPickerFragment's injected fields from three Dagger providers. Each injectMembers
 * call asks every provider for a value with get() and writes it into the instance. The analytics
 * helper goes through BaseDialogFragment's injector, and the city repository and view-model
 * factory are set by the static methods below. The providers themselves are stored, so each
 * injection fetches values anew and the bindings decide whether they are shared.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.repository.CityRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CityPickerFragment_MembersInjector implements MembersInjector<CityPickerFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<CityRepository> cityRepositoryProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CityPickerFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CityRepository> cityRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory with the same arguments as the constructor; it returns the injector typed only
   * as MembersInjector.
   */
  public static MembersInjector<CityPickerFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CityRepository> cityRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CityPickerFragment_MembersInjector(analyticsHelperProvider, cityRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CityPickerFragment instance) {
    // The analytics helper is written by BaseDialogFragment's injector rather than here, so that
    // field is set the same way for every type that injector serves.
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectCityRepository(instance, cityRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static so the field can be set without an injector object; it assigns directly and does no
   * null check.
   */
  public static void injectCityRepository(CityPickerFragment instance,
      CityRepository cityRepository) {
    instance.cityRepository = cityRepository;
  }

  public static void injectViewModelFactory(CityPickerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
