/*
 * Fills the injected fields of AddressPickerListFragment from four Dagger providers. injectMembers
 * asks each provider for a value and assigns it. The analytics helper goes through
 * V4Fragment_MembersInjector, while the view model factory, order manager and basket manager are
 * set by the static inject methods here. Those three fields must be set before the fragment's
 * setup hooks read them.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddressPickerListFragment_MembersInjector implements MembersInjector<AddressPickerListFragment> {
  // Each provider is queried once per injectMembers call, so what a fragment receives depends on
  // that provider's scoping.
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public final Provider<NewObservableBasketManager> observableBasketManagerProvider;

  public AddressPickerListFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> observableBasketManagerProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.observableBasketManagerProvider = observableBasketManagerProvider;
  }

  // A factory that does the same as the constructor, taking the providers in the same order.
  public static MembersInjector<AddressPickerListFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> observableBasketManagerProvider) {
    return new AddressPickerListFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider, observableOrderManagerProvider, observableBasketManagerProvider);
  }

  @Override
  public void injectMembers(AddressPickerListFragment instance) {
    // analyticsHelper is set through the injector of the fragment base type rather than here.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectObservableOrderManager(instance, observableOrderManagerProvider.get());
    injectBasketManager(instance, observableBasketManagerProvider.get());
  }

  // The static setters let each field be assigned on its own, and injectMembers uses them for the
  // fields this fragment declares.
  public static void injectViewModelFactory(AddressPickerListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectObservableOrderManager(AddressPickerListFragment instance,
      ObservableOrderManager observableOrderManager) {
    instance.observableOrderManager = observableOrderManager;
  }

  public static void injectBasketManager(AddressPickerListFragment instance,
      NewObservableBasketManager observableBasketManager) {
    instance.observableBasketManager = observableBasketManager;
  }
}
