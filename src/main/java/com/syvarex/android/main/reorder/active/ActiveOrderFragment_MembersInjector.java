/*
 * Sets three fields on an ActiveOrderFragment from providers kept since construction: the
 * analytics helper, the user manager and the active-orders observable. Each injectMembers call
 * resolves every provider once. The analytics helper is routed through V4Fragment_MembersInjector
 * because that field belongs to the base fragment. The other two go through this class's static
 * setters, which assign directly and so rely on those fields being non-private.
 */
package com.syvarex.android.main.reorder.active;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.fragment.V4Fragment_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.ObservableActiveOrders;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActiveOrderFragment_MembersInjector implements MembersInjector<ActiveOrderFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ObservableActiveOrders> observableActiveOrdersProvider;

  public ActiveOrderFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.observableActiveOrdersProvider = observableActiveOrdersProvider;
  }

  public static MembersInjector<ActiveOrderFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<UserManager> userManagerProvider,
      Provider<ObservableActiveOrders> observableActiveOrdersProvider) {
    return new ActiveOrderFragment_MembersInjector(analyticsHelperProvider, userManagerProvider, observableActiveOrdersProvider) ;
  }

  /**
   * The base-class field is set first, then the user manager, then the active-orders observable. A
   * later call replaces all three with fresh provider results.
   */
  @Override
  public void injectMembers(ActiveOrderFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectObservableActiveOrders(instance, observableActiveOrdersProvider.get());
  }

  /**
   * Plain assignments with no null check; they let code set one field without building the
   * injector.
   */
  public static void injectUserManager(ActiveOrderFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectObservableActiveOrders(ActiveOrderFragment instance,
      ObservableActiveOrders observableActiveOrders) {
    instance.observableActiveOrders = observableActiveOrders;
  }
}
