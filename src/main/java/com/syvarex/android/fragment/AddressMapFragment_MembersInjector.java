/*
 * Dagger members injector for AddressMapFragment: it holds one provider per injected dependency.
 * In injectMembers it calls get on each provider and assigns the result. The analytics helper is
 * assigned through V4Fragment_MembersInjector, while the user manager and city repository are set
 * directly on the fragment's public fields. Injection has to finish before checkPassedData, since
 * resolveInitialLatLng reads both.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.repository.CityRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressMapFragment_MembersInjector implements MembersInjector<AddressMapFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<CityRepository> cityRepositoryProvider;

  public AddressMapFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<CityRepository> cityRepositoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.cityRepositoryProvider = cityRepositoryProvider;
  }

  /**
   * Static factory that only wraps the three providers in a new injector.
   */
  public static MembersInjector<AddressMapFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<CityRepository> cityRepositoryProvider) {
    return new AddressMapFragment_MembersInjector(analyticsHelperProvider, userManagerProvider, cityRepositoryProvider);
  }

  @Override
  public void injectMembers(AddressMapFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectCityRepository(instance, cityRepositoryProvider.get());
  }

  /**
   * Can be called on its own to assign just this field.
   */
  public static void injectUserManager(AddressMapFragment instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectCityRepository(AddressMapFragment instance,
      CityRepository cityRepository) {
    instance.cityRepository = cityRepository;
  }
}
