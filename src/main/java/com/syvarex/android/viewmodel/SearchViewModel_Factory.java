/*
 * Dagger factory that builds SearchViewModel from five providers. The providers are stored when
 * the factory is created and resolved only when get() runs, so each get() call yields a new view
 * model with whatever instances the providers hand out at that moment.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.repository.HomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  /**
   * The provider fields mirror the constructor parameters one for one, and get() reads all five.
   */
  public final Provider<ObservableAddressBarState> stateProvider;

  public final Provider<InboxHelper> helperProvider;

  public final Provider<HomeRepository> repositoryProvider;

  public final Provider<AppExecutors> executorsProvider;

  public final Provider<AnalyticsHelper> analyticsProvider;

  public SearchViewModel_Factory(Provider<ObservableAddressBarState> stateProvider,
      Provider<InboxHelper> helperProvider, Provider<HomeRepository> repositoryProvider,
      Provider<AppExecutors> executorsProvider, Provider<AnalyticsHelper> analyticsProvider) {
    this.stateProvider = stateProvider;
    this.helperProvider = helperProvider;
    this.repositoryProvider = repositoryProvider;
    this.executorsProvider = executorsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SearchViewModel get() {
    return provideInstance(stateProvider, helperProvider, repositoryProvider, executorsProvider, analyticsProvider);
  }

  /**
   * Static creator used in place of the constructor; it only wraps the providers and resolves none
   * of them.
   */
  public static SearchViewModel_Factory create(Provider<ObservableAddressBarState> stateProvider,
      Provider<InboxHelper> helperProvider, Provider<HomeRepository> repositoryProvider,
      Provider<AppExecutors> executorsProvider, Provider<AnalyticsHelper> analyticsProvider) {
    return new SearchViewModel_Factory(stateProvider, helperProvider, repositoryProvider, executorsProvider, analyticsProvider);
  }

  /**
   * Builds a view model from dependencies that are already resolved, skipping the providers
   * entirely.
   */
  public static SearchViewModel newSearchViewModel(ObservableAddressBarState addressBarState,
      InboxHelper inboxHelper, HomeRepository repository, AppExecutors executors,
      AnalyticsHelper analyticsHelper) {
    return new SearchViewModel(addressBarState, inboxHelper, repository, executors, analyticsHelper);
  }

  /**
   * Calls each provider's get() once, in constructor parameter order: address bar state, inbox
   * helper, repository, executors, analytics helper.
   */
  public static SearchViewModel provideInstance(Provider<ObservableAddressBarState> stateProvider,
      Provider<InboxHelper> helperProvider, Provider<HomeRepository> repositoryProvider,
      Provider<AppExecutors> executorsProvider, Provider<AnalyticsHelper> analyticsProvider) {
    return new SearchViewModel(stateProvider.get(), helperProvider.get(), repositoryProvider.get(), executorsProvider.get(), analyticsProvider.get());
  }
}
