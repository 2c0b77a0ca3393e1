/*
 * Sets the injected fields of an AreaPickerQuickSearchFragment from three providers held for the
 * injector's lifetime. injectMembers asks each provider for a value at the moment it runs, so a
 * provider that hands out new objects gives each fragment its own. The analytics helper is written
 * through BaseDialogFragment's injector, because that field is declared on the base class. The
 * suggestion helper and view-model factory are then written directly. The static inject methods
 * each set one field and need no injector instance.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.SuggestionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AreaPickerQuickSearchFragment_MembersInjector implements MembersInjector<AreaPickerQuickSearchFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<SuggestionHelper> suggestionHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public AreaPickerQuickSearchFragment_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SuggestionHelper> suggestionHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.suggestionHelperProvider = suggestionHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AreaPickerQuickSearchFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SuggestionHelper> suggestionHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new AreaPickerQuickSearchFragment_MembersInjector(analyticsHelperProvider, suggestionHelperProvider, viewModelFactoryProvider);
  }

  public static void injectSuggestionHelper(AreaPickerQuickSearchFragment instance,
      SuggestionHelper suggestionHelper) {
    instance.suggestionHelper = suggestionHelper;
  }

  public static void injectViewModelFactory(AreaPickerQuickSearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(AreaPickerQuickSearchFragment instance) {
    // The base-class field is written first; the order of the three writes has no other effect,
    // since none of them reads another field.
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectSuggestionHelper(instance, suggestionHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
