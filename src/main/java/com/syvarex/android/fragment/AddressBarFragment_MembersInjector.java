/*
 * Fills AddressBarFragment's injected fields from four providers. create wraps them in an
 * injector, and injectMembers takes one value from each provider per call and assigns it to the
 * instance. The analytics helper goes through BaseDialogFragment_MembersInjector, while the other
 * three are set directly on the fragment's package-private fields.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.SuggestionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressBarFragment_MembersInjector implements MembersInjector<AddressBarFragment> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<SuggestionHelper> suggestionHelperProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AddressBarFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SuggestionHelper> suggestionHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.suggestionHelperProvider = suggestionHelperProvider;
    this.userManagerProvider = userManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AddressBarFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SuggestionHelper> suggestionHelperProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AddressBarFragment_MembersInjector(analyticsHelperProvider, suggestionHelperProvider, userManagerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AddressBarFragment instance) {
    // Each get() is called once per injection, so provider scoping decides whether instances are
    // shared between fragments.
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectSuggestionHelper(instance, suggestionHelperProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectSuggestionHelper(AddressBarFragment instance,
      SuggestionHelper suggestionHelper) {
    // A direct assignment works because the field is package-private and this class shares its
    // package.
    instance.suggestionHelper = suggestionHelper;
  }

  public static void injectUserManager(AddressBarFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectViewModelFactory(AddressBarFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
