/*
 * Implements Dagger's MembersInjector for MenuToppingFragment, filling three fields from Providers
 * held since construction. The analytics helper is set through BaseDialogFragment_MembersInjector.
 * The order manager and basket manager are written by this class's static setters; the fragment's
 * addFoodToBasket uses both of them together.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuToppingFragment_MembersInjector implements MembersInjector<MenuToppingFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public MenuToppingFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
  }

  /**
   * Forwards the three providers to the constructor unchanged.
   */
  public static MembersInjector<MenuToppingFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider) {
    return new MenuToppingFragment_MembersInjector(analyticsHelperProvider, orderManagerProvider, basketManagerProvider);
  }

  @Override
  public void injectMembers(MenuToppingFragment instance) {
    // One get call per provider per injection, starting with the analytics helper.
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectOrderBasketManager(instance, orderManagerProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
  }

  /**
   * Assigns the ObservableOrderManager directly to the fragment's orderManager field, with no null
   * check.
   */
  public static void injectOrderBasketManager(MenuToppingFragment instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  /**
   * Direct assignment. It can be called alone to swap the basket manager on an existing fragment.
   */
  public static void injectBasketManager(MenuToppingFragment instance,
      NewObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }
}
