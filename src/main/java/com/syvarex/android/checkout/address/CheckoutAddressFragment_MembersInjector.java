/*
 * Fills the dependency fields of a CheckoutAddressFragment from five providers. injectMembers
 * resolves each provider when it is called. It assigns the analytics helper through the base
 * dialog fragment's injector, then sets the four fragment-specific fields through the static
 * methods below. Those methods are direct field writes that can be used without providers.
 */
package com.syvarex.android.checkout.address;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.fragment.BaseDialogFragment_MembersInjector;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.SuggestionHelper;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutAddressFragment_MembersInjector implements MembersInjector<CheckoutAddressFragment> {
  /**
   * Providers are stored, not resolved; get() runs once per field on each injectMembers call.
   */
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<SuggestionHelper> suggestionHelperProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public CheckoutAddressFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SuggestionHelper> suggestionHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.suggestionHelperProvider = suggestionHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Equivalent to the constructor, with the same argument order, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<CheckoutAddressFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SuggestionHelper> suggestionHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new CheckoutAddressFragment_MembersInjector(analyticsHelperProvider, suggestionHelperProvider, userManagerProvider, orderManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CheckoutAddressFragment instance) {
    // The base dialog fragment's field goes first, then the fragment's own four fields. A get()
    // that throws stops the remaining assignments, so the later fields keep their previous values.
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectSuggestionHelper(instance, suggestionHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Each of these setters assigns straight into the fragment. They need the target field to be
   * non-private and in this package, and they store null unchanged.
   */
  public static void injectSuggestionHelper(CheckoutAddressFragment instance,
      SuggestionHelper suggestionHelper) {
    instance.suggestionHelper = suggestionHelper;
  }

  public static void injectUserManager(CheckoutAddressFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectOrderManager(CheckoutAddressFragment instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  /**
   * Sets the factory that the fragment reads from viewModelFactory; nothing here checks it for
   * null.
   */
  public static void injectViewModelFactory(CheckoutAddressFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
