/*
 * Dagger members injector that fills AddOrEditAddressFragment's injected fields from three
 * providers. injectMembers calls get on every provider each time it runs. It sets the analytics
 * helper through V4Fragment_MembersInjector, then the user manager and the city repository through
 * the static helpers here, which assign the public fields directly.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.repository.CityRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddOrEditAddressFragment_MembersInjector implements
        MembersInjector<AddOrEditAddressFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<CityRepository> cityRepositoryProvider;

  public AddOrEditAddressFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<CityRepository> cityRepositoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.cityRepositoryProvider = cityRepositoryProvider;
  }

  public static MembersInjector<AddOrEditAddressFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<CityRepository> cityRepositoryProvider) {
    return new AddOrEditAddressFragment_MembersInjector(analyticsHelperProvider, userManagerProvider, cityRepositoryProvider);
  }

  @Override
  public void injectMembers(AddOrEditAddressFragment instance) {
    // The analytics helper is not declared in the fragment class itself, so the injector of the
    // ancestor that declares it assigns it.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectCityRepository(instance, cityRepositoryProvider.get());
  }

  /**
   * Writes the field directly, which needs it to be non-private; the value is stored without any
   * null check.
   */
  public static void injectUserManager(AddOrEditAddressFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectCityRepository(AddOrEditAddressFragment instance,
      CityRepository cityRepository) {
    instance.cityRepository = cityRepository;
  }
}
