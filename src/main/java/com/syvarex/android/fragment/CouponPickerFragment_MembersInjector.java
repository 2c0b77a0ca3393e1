/*
 * Fills a CouponPickerFragment's injected fields from five Dagger providers. injectMembers fetches
 * each value with get() and writes them in a fixed order. The analytics helper goes through
 * BaseDialogFragment's injector, and the order manager, basket manager, app executors and
 * view-model factory are set by this class's static methods. The fragment needs the two managers
 * by initializeUiComponent and the factory by initializeViewModel. The providers are stored rather
 * than values, so each injection call queries them again.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponPickerFragment_MembersInjector implements MembersInjector<CouponPickerFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CouponPickerFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory taking the providers in the same order as the constructor.
   */
  public static MembersInjector<CouponPickerFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CouponPickerFragment_MembersInjector(analyticsHelperProvider, orderManagerProvider, basketManagerProvider, appExecutorsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CouponPickerFragment instance) {
    // The analytics helper is set through BaseDialogFragment's injector, and the four fields
    // declared on CouponPickerFragment follow.
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    // Both managers are set before the fragment reads them in initializeUiComponent to find the
    // basket for the current restaurant.
    injectOrderManager(instance, orderManagerProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectOrderManager(CouponPickerFragment instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectBasketManager(CouponPickerFragment instance,
      NewObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }

  /**
   * Static setters like this one assign directly, so a test can fill a single field without
   * providers.
   */
  public static void injectAppExecutors(CouponPickerFragment instance, AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  public static void injectViewModelFactory(CouponPickerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
