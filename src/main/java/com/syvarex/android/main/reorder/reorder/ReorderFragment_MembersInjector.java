/*
 * Fills six fields of a ReorderFragment: analytics helper, user manager, ViewModel factory, order
 * manager, basket manager and address-bar state. The constructor or create stores the providers,
 * and each injectMembers call resolves every provider once. The analytics helper goes through
 * V4Fragment_MembersInjector, which sets an inherited field. The other five are assigned directly
 * by static setters here, so those fields on ReorderFragment must stay non-private.
 */
package com.syvarex.android.main.reorder.reorder;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.fragment.V4Fragment_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReorderFragment_MembersInjector implements MembersInjector<ReorderFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  public ReorderFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
  }

  /**
   * Static alternative to the constructor. Its parameter order, with the user manager before the
   * ViewModel factory, differs from the basket injector and must match this constructor.
   */
  public static MembersInjector<ReorderFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
    return new ReorderFragment_MembersInjector(analyticsHelperProvider, userManagerProvider, viewModelFactoryProvider, orderManagerProvider, basketManagerProvider, observableAddressBarStateProvider) ;
  }

  /**
   * Providers are resolved at injection time, in the order shown: the base-class field first, then
   * the user manager, ViewModel factory, order manager, basket manager and address-bar state.
   * Calling this again overwrites each field with whatever the providers return then.
   */
  @Override
  public void injectMembers(ReorderFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
    injectObservableAddressBarState(instance, observableAddressBarStateProvider.get());
  }

  /**
   * Each setter is a single assignment with no null check. Code that already holds a dependency
   * can set one field without the full injector.
   */
  public static void injectUserManager(ReorderFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectViewModelFactory(ReorderFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectOrderManager(ReorderFragment instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectBasketManager(ReorderFragment instance,
      NewObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }

  public static void injectObservableAddressBarState(ReorderFragment instance,
      ObservableAddressBarState observableAddressBarState) {
    instance.observableAddressBarState = observableAddressBarState;
  }
}
