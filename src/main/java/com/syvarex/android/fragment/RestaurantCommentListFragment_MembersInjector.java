/*
 * Dagger members injector for RestaurantCommentListFragment that fills three fields: the
 * AnalyticsHelper declared in V4Fragment, plus the view model factory and order manager declared
 * on the fragment. injectMembers pulls one value from each provider per call. The static inject
 * methods assign the public fields directly, so other generated code can call them without an
 * instance of this class.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantCommentListFragment_MembersInjector implements MembersInjector<RestaurantCommentListFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Feeds the fragment's observableOrderBasketManager field, whose name differs from this
   * provider's.
   */
  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public RestaurantCommentListFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
  }

  /**
   * A factory used in place of the constructor that takes the providers in the same order.
   */
  public static MembersInjector<RestaurantCommentListFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider) {
    return new RestaurantCommentListFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider, observableOrderManagerProvider);
  }

  @Override
  public void injectMembers(RestaurantCommentListFragment instance) {
    // The inherited field is set first through the base class injector, and then the fragment's
    // own fields.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectObservableOrderBasketManager(instance, observableOrderManagerProvider.get());
  }

  public static void injectObservableOrderBasketManager(
      RestaurantCommentListFragment instance, ObservableOrderManager observableOrderBasketManager) {
    instance.observableOrderBasketManager = observableOrderBasketManager;
  }

  public static void injectViewModelFactory(RestaurantCommentListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
