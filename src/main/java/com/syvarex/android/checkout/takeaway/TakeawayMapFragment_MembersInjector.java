/*
 * Fills a TakeawayMapFragment's three injectable fields from three providers. injectMembers asks
 * each provider once per call, sets the analytics helper through the base dialog fragment's
 * injector first, and then writes the user manager and view model factory through this class's own
 * static setters.
 */
package com.syvarex.android.checkout.takeaway;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.fragment.BaseDialogFragment_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakeawayMapFragment_MembersInjector implements MembersInjector<TakeawayMapFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TakeawayMapFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TakeawayMapFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TakeawayMapFragment_MembersInjector(analyticsHelperProvider, userManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TakeawayMapFragment instance) {
    // The base-class field is set first, matching the order in which the providers are passed to
    // the constructor and create.
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Direct field write with no checks; as a public static method it can also supply a user manager
   * without going through a provider.
   */
  public static void injectUserManager(TakeawayMapFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Same direct write for the view model factory field the fragment reads.
   */
  public static void injectViewModelFactory(TakeawayMapFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
