/*
 * Dagger factory that builds ObservableOrderManager from fourteen providers. The constructor only
 * stores them, and get() delegates to provideInstance, which calls each provider's get() once, in
 * constructor-parameter order. The factory keeps no instance, so each get() call constructs a new
 * manager. Any sharing of dependencies between those managers comes from what the providers
 * return. newObservableOrderManager takes dependencies that are already resolved and skips the
 * providers.
 */
package com.syvarex.android.observable;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.SuggestionHelper;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.repository.OrderRepository;

import dagger.internal.Factory;

import io.objectbox.BoxStore;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import javax.inject.Provider;

public final class ObservableOrderManager_Factory implements Factory<ObservableOrderManager> {
  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<Application> applicationProvider;

  /**
   * Dagger keys include type arguments, so this exact nested generic type must match the binding
   * that provides the coupon subject.
   */
  public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponSubjectProvider;

  /**
   * As with the coupon subject, the element type here is part of the key and must match its
   * binding.
   */
  public final Provider<BehaviorSubject<ArrayList<StockItem>>> stockItemSubjectProvider;

  public final Provider<Gson> gsonProvider;

  /**
   * A PublishSubject emits only events sent after subscription; the BehaviorSubjects above replay
   * their latest value.
   */
  public final Provider<PublishSubject<Resource<BasketAction>>> basketActionSubjectProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<SuggestionHelper> suggestionHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  /**
   * ObjectBox store handed to the manager as it stands; this factory does not open or close it.
   */
  public final Provider<BoxStore> boxStoreProvider;

  /**
   * Only stores references. No provider is called here, so dependencies are resolved when get()
   * runs, not when the factory is created.
   */
  public ObservableOrderManager_Factory(Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<Application> applicationProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponSubjectProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockItemSubjectProvider,
      Provider<Gson> gsonProvider,
      Provider<PublishSubject<Resource<BasketAction>>> basketActionSubjectProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SuggestionHelper> suggestionHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<BoxStore> boxStoreProvider) {
    this.addressBarStateProvider = addressBarStateProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.applicationProvider = applicationProvider;
    this.couponSubjectProvider = couponSubjectProvider;
    this.stockItemSubjectProvider = stockItemSubjectProvider;
    this.gsonProvider = gsonProvider;
    this.basketActionSubjectProvider = basketActionSubjectProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.suggestionHelperProvider = suggestionHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.boxStoreProvider = boxStoreProvider;
  }

  /**
   * Static entry point that wraps the fourteen providers in a new factory.
   */
  public static ObservableOrderManager_Factory create(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<Application> applicationProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponSubjectProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockItemSubjectProvider,
      Provider<Gson> gsonProvider,
      Provider<PublishSubject<Resource<BasketAction>>> basketActionSubjectProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SuggestionHelper> suggestionHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<BoxStore> boxStoreProvider) {
    return new ObservableOrderManager_Factory(addressBarStateProvider, basketManagerProvider, sharedPreferencesProvider, appExecutorsProvider, applicationProvider, couponSubjectProvider, stockItemSubjectProvider, gsonProvider, basketActionSubjectProvider, orderRepositoryProvider, userManagerProvider, suggestionHelperProvider, analyticsHelperProvider, boxStoreProvider);
  }

  /**
   * Builds the manager from resolved dependencies without touching any provider. The argument
   * order must match the constructor's parameter order.
   */
  public static ObservableOrderManager newObservableOrderManager(
      ObservableAddressBarState addressBarState, NewObservableBasketManager basketManager,
      SharedPreferences sharedPreferences, AppExecutors appExecutors, Application application,
      BehaviorSubject<Resource<ArrayList<Coupon>>> couponSubject,
      BehaviorSubject<ArrayList<StockItem>> stockItemSubject, Gson gson,
      PublishSubject<Resource<BasketAction>> basketActionSubject,
      OrderRepository orderRepository, UserManager userManager,
      SuggestionHelper suggestionHelper, AnalyticsHelper analyticsHelper, BoxStore boxStore) {
    return new ObservableOrderManager(addressBarState, basketManager, sharedPreferences, appExecutors, application, couponSubject, stockItemSubject, gson, basketActionSubject, orderRepository, userManager, suggestionHelper, analyticsHelper, boxStore);
  }

  /**
   * Calls each provider exactly once, in the constructor's parameter order, and passes the results
   * straight through. A provider that builds new objects therefore gives each manager its own
   * copy.
   */
  public static ObservableOrderManager provideInstance(
      Provider<ObservableAddressBarState> addressBarStateProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<Application> applicationProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponSubjectProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockItemSubjectProvider,
      Provider<Gson> gsonProvider,
      Provider<PublishSubject<Resource<BasketAction>>> basketActionSubjectProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SuggestionHelper> suggestionHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<BoxStore> boxStoreProvider) {
    return new ObservableOrderManager(addressBarStateProvider.get(), basketManagerProvider.get(), sharedPreferencesProvider.get(), appExecutorsProvider.get(), applicationProvider.get(), couponSubjectProvider.get(), stockItemSubjectProvider.get(), gsonProvider.get(), basketActionSubjectProvider.get(), orderRepositoryProvider.get(), userManagerProvider.get(), suggestionHelperProvider.get(), analyticsHelperProvider.get(), boxStoreProvider.get());
  }

  /**
   * Each call runs provideInstance again, so repeated calls return separate managers unless a
   * scope outside this class caches the result.
   */
  @Override
  public ObservableOrderManager get() {
    return provideInstance(addressBarStateProvider, basketManagerProvider, sharedPreferencesProvider, appExecutorsProvider, applicationProvider, couponSubjectProvider, stockItemSubjectProvider, gsonProvider, basketActionSubjectProvider, orderRepositoryProvider, userManagerProvider, suggestionHelperProvider, analyticsHelperProvider, boxStoreProvider);
  }
}
