/*
 * Dagger factory for SimilarProductsViewModel that stores five providers and resolves them only
 * inside get(), so each get() call constructs a new view model. The stock subject comes through
 * its own provider, so whether two view models share one BehaviorSubject depends on how that
 * provider is bound.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.VendorRepository;

import dagger.internal.Factory;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import javax.inject.Provider;

public final class SimilarProductsViewModel_Factory implements Factory<SimilarProductsViewModel> {
  public final Provider<ObservableAddressBarState> stateProvider;

  public final Provider<InboxHelper> helperProvider;

  public final Provider<VendorRepository> repositoryProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  /**
   * Supplies the stock-item subject that the view model subscribes to in its constructor.
   */
  public final Provider<BehaviorSubject<ArrayList<StockItem>>> stocksSubjectProvider;

  public SimilarProductsViewModel_Factory(Provider<ObservableAddressBarState> stateProvider,
      Provider<InboxHelper> helperProvider, Provider<VendorRepository> repositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stocksSubjectProvider) {
    this.stateProvider = stateProvider;
    this.helperProvider = helperProvider;
    this.repositoryProvider = repositoryProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.stocksSubjectProvider = stocksSubjectProvider;
  }

  @Override
  public SimilarProductsViewModel get() {
    return provideInstance(stateProvider, helperProvider, repositoryProvider, orderManagerProvider, stocksSubjectProvider);
  }

  /**
   * Static creator that only wraps the providers; nothing is resolved until get() runs.
   */
  public static SimilarProductsViewModel_Factory create(
      Provider<ObservableAddressBarState> stateProvider, Provider<InboxHelper> helperProvider,
      Provider<VendorRepository> repositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stocksSubjectProvider) {
    return new SimilarProductsViewModel_Factory(stateProvider, helperProvider, repositoryProvider, orderManagerProvider, stocksSubjectProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, without touching any
   * provider.
   */
  public static SimilarProductsViewModel newSimilarProductsViewModel(
      ObservableAddressBarState addressBarState, InboxHelper inboxHelper,
      VendorRepository repository, ObservableOrderManager orderManager,
      BehaviorSubject<ArrayList<StockItem>> stocks) {
    return new SimilarProductsViewModel(addressBarState, inboxHelper, repository, orderManager, stocks);
  }

  /**
   * Calls each provider's get() once, in constructor parameter order: address bar state, inbox
   * helper, vendor repository, order manager, stock subject.
   */
  public static SimilarProductsViewModel provideInstance(
      Provider<ObservableAddressBarState> stateProvider, Provider<InboxHelper> helperProvider,
      Provider<VendorRepository> repositoryProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stocksSubjectProvider) {
    return new SimilarProductsViewModel(stateProvider.get(), helperProvider.get(), repositoryProvider.get(), orderManagerProvider.get(), stocksSubjectProvider.get());
  }
}
