/*
 * Fills the two injected fields of AddressPickerMapFragment from Dagger providers. injectMembers
 * takes a value from each provider and assigns it. The analytics helper goes through
 * V4Fragment_MembersInjector, and the order manager is set by the static method here.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressPickerMapFragment_MembersInjector implements MembersInjector<AddressPickerMapFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public AddressPickerMapFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
  }

  public static MembersInjector<AddressPickerMapFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider) {
    return new AddressPickerMapFragment_MembersInjector(analyticsHelperProvider, observableOrderManagerProvider);
  }

  @Override
  public void injectMembers(AddressPickerMapFragment instance) {
    // The analytics helper is set by the base fragment's injector, and the order manager by this
    // class.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectObservableOrderManager(instance, observableOrderManagerProvider.get());
  }

  public static void injectObservableOrderManager(AddressPickerMapFragment instance,
      ObservableOrderManager observableOrderManager) {
    instance.observableOrderManager = observableOrderManager;
  }
}
