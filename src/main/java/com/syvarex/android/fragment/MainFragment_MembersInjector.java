/*
 * Implements Dagger's MembersInjector for MainFragment, filling six fields of a fragment from six
 * Providers held since construction. injectMembers fetches the analytics helper first and hands it
 * to V4Fragment_MembersInjector. It then sets the view model factory, order manager, vendor
 * repository, user manager and active-orders observable through the static setters below, each a
 * plain field write. These setters can also be called alone to replace a single dependency on an
 * existing fragment.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.ObservableActiveOrders;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.VendorRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public final Provider<VendorRepository> vendorRepositoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ObservableActiveOrders> observableActiveOrdersProvider;

  /**
   * Stores the providers without calling them; no value is fetched until injectMembers runs.
   */
  public MainFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<VendorRepository> vendorRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.observableActiveOrdersProvider = observableActiveOrdersProvider;
  }

  /**
   * Forwards its six arguments unchanged and in the same order to the constructor.
   */
  public static MembersInjector<MainFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<VendorRepository> vendorRepositoryProvider, Provider<UserManager> userManagerProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider) {
    return new MainFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider, observableOrderManagerProvider, vendorRepositoryProvider, userManagerProvider, observableActiveOrdersProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // Each provider's get is called once per injection, in this order. Whether the same object
    // comes back on a later injection depends on how that provider was bound.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectObservableOrderManager(instance, observableOrderManagerProvider.get());
    injectVendorRepository(instance, vendorRepositoryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectObservableActiveOrders(instance, observableActiveOrdersProvider.get());
  }

  public static void injectViewModelFactory(MainFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Each setter assigns the field directly with no null check, so a null from a provider is
    // stored as is.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectObservableOrderManager(MainFragment instance,
      ObservableOrderManager observableOrderManager) {
    instance.observableOrderManager = observableOrderManager;
  }

  public static void injectVendorRepository(MainFragment instance,
      VendorRepository vendorRepository) {
    instance.vendorRepository = vendorRepository;
  }

  public static void injectUserManager(MainFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectObservableActiveOrders(MainFragment instance,
      ObservableActiveOrders observableActiveOrders) {
    instance.observableActiveOrders = observableActiveOrders;
  }
}
