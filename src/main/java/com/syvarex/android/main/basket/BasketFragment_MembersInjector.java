/*
 * Fills the injectable fields of a BasketFragment from six providers: an analytics helper, a
 * ViewModel factory, a basket manager, an order manager, a user manager and an address-bar state.
 * The constructor or create stores the providers. Each injectMembers call then asks every provider
 * for one value and passes it to a static setter. The analytics helper goes through
 * V4Fragment_MembersInjector, which sets a field the fragment inherits. The other five are written
 * straight onto BasketFragment's own fields, so those fields must stay non-private and reachable
 * from this package.
 */
package com.syvarex.android.main.basket;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.fragment.V4Fragment_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasketFragment_MembersInjector implements MembersInjector<BasketFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  public BasketFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
  }

  /**
   * Static alternative to the constructor with the same parameter order; it returns the injector
   * typed as the MembersInjector interface.
   */
  public static MembersInjector<BasketFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
    return new BasketFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider, basketManagerProvider, orderManagerProvider, userManagerProvider, observableAddressBarStateProvider) ;
  }

  /**
   * Providers are resolved here, at injection time, not when the injector is built. Calling this
   * again on the same fragment overwrites every field with the values the providers return then.
   * The inherited analytics field is set first, then the subclass fields in declaration order.
   */
  @Override
  public void injectMembers(BasketFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectObservableAddressBarState(instance, observableAddressBarStateProvider.get());
  }

  /**
   * Each static setter is a plain assignment with no null check. Code that already holds a
   * dependency can set that one field without the full injector.
   */
  public static void injectViewModelFactory(BasketFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectBasketManager(BasketFragment instance,
      NewObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }

  public static void injectOrderManager(BasketFragment instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectUserManager(BasketFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectObservableAddressBarState(BasketFragment instance,
      ObservableAddressBarState observableAddressBarState) {
    instance.observableAddressBarState = observableAddressBarState;
  }
}
