/*
 * Implements Dagger's MembersInjector for MainPageQuickSearchFragment, filling its three injected
 * fields from Providers given at construction. The analytics helper goes through
 * BaseDialogFragment_MembersInjector, matching the fragment's dialog base class. The suggestion
 * helper and view model factory are written by the static setters here.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.SuggestionHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPageQuickSearchFragment_MembersInjector implements MembersInjector<MainPageQuickSearchFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<SuggestionHelper> suggestionHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MainPageQuickSearchFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SuggestionHelper> suggestionHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.suggestionHelperProvider = suggestionHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Forwards the three providers to the constructor unchanged.
   */
  public static MembersInjector<MainPageQuickSearchFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<SuggestionHelper> suggestionHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MainPageQuickSearchFragment_MembersInjector(analyticsHelperProvider, suggestionHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainPageQuickSearchFragment instance) {
    // Fetches one value from each provider per call, starting with the analytics helper.
    BaseDialogFragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectSuggestionHelper(instance, suggestionHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Direct field assignment. It can also be called on its own to give an existing fragment a
   * different SuggestionHelper.
   */
  public static void injectSuggestionHelper(MainPageQuickSearchFragment instance,
      SuggestionHelper suggestionHelper) {
    instance.suggestionHelper = suggestionHelper;
  }

  /**
   * Same pattern as above: the factory is stored with no null check.
   */
  public static void injectViewModelFactory(MainPageQuickSearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
