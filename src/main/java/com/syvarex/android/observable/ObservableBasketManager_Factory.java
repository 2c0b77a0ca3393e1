/*
 * Dagger factory that builds ObservableBasketManager from four providers, resolving them only when
 * get() is called rather than when the factory is created.
 */
package com.syvarex.android.observable;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Resource;
import com.syvarex.android.repository.BasketRepository;

import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class ObservableBasketManager_Factory implements Factory<ObservableBasketManager> {
  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<PublishSubject<Resource<BasketAction>>> actionSubjectProvider;

  private final Provider<AppExecutors> executorsProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public ObservableBasketManager_Factory(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<PublishSubject<Resource<BasketAction>>> actionSubjectProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.actionSubjectProvider = actionSubjectProvider;
    this.executorsProvider = executorsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public ObservableBasketManager get() {
    // Each call asks every provider anew and builds a new manager, so any single-instance
    // behaviour must come from the component that uses this factory. Arguments are passed by
    // position and must match the injected constructor's order: repository, action subject,
    // executors, analytics helper.
    return new ObservableBasketManager(
        basketRepositoryProvider.get(), actionSubjectProvider.get(), executorsProvider.get(), analyticsHelperProvider.get());
  }

  /**
   * Static counterpart of the constructor: it only stores the providers and invokes none of them.
   */
  public static ObservableBasketManager_Factory create(
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<PublishSubject<Resource<BasketAction>>> actionSubjectProvider,
      Provider<AppExecutors> executorsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new ObservableBasketManager_Factory(
        basketRepositoryProvider, actionSubjectProvider, executorsProvider, analyticsHelperProvider);
  }
}
