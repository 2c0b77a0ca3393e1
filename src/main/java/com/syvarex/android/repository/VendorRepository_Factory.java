/*
 * Builds VendorRepository objects for dependency injection from nine providers: a network service
 * and its RxJava variant, executors, the order manager, subjects for coupons and stock items,
 * shared preferences, Gson and the address bar state. The constructor and create only store the
 * providers. get and provideInstance resolve each provider and pass the results, by position, to
 * the VendorRepository constructor, while newVendorRepository does the same with instances already
 * in hand. The factory keeps no repository of its own, so each get call yields a new one.
 */
package com.syvarex.android.repository;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.api.TelvoTecService;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.internal.Factory;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import javax.inject.Provider;

public final class VendorRepository_Factory implements Factory<VendorRepository> {
  public final Provider<TelvoTecService> serviceProvider;

  public final Provider<RxjavaTelvoTecService> rxjavaServiceProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  /**
   * The coupon subject wraps its list in Resource, while the stock item subject carries a bare
   * list; as BehaviorSubjects, both replay their latest value to new subscribers.
   */
  public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponsSubjectProvider;

  public final Provider<BehaviorSubject<ArrayList<StockItem>>> stockItemsSubjectProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<ObservableAddressBarState> addressBarStateProvider;

  public VendorRepository_Factory(Provider<TelvoTecService> serviceProvider,
      Provider<RxjavaTelvoTecService> rxjavaServiceProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponsSubjectProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockItemsSubjectProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    this.serviceProvider = serviceProvider;
    this.rxjavaServiceProvider = rxjavaServiceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.couponsSubjectProvider = couponsSubjectProvider;
    this.stockItemsSubjectProvider = stockItemsSubjectProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.addressBarStateProvider = addressBarStateProvider;
  }

  /**
   * Delegates to the static provideInstance, so building through this object and building through
   * the static call go the same way.
   */
  @Override
  public VendorRepository get() {
    return provideInstance(serviceProvider, rxjavaServiceProvider, appExecutorsProvider, orderManagerProvider, couponsSubjectProvider, stockItemsSubjectProvider, sharedPreferencesProvider, gsonProvider, addressBarStateProvider);
  }

  /**
   * Static equivalent of the constructor: it stores the providers and resolves none of them, so no
   * dependency is created until get runs.
   */
  public static VendorRepository_Factory create(Provider<TelvoTecService> serviceProvider,
      Provider<RxjavaTelvoTecService> rxjavaServiceProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponsSubjectProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockItemsSubjectProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    return new VendorRepository_Factory(serviceProvider, rxjavaServiceProvider, appExecutorsProvider, orderManagerProvider, couponsSubjectProvider, stockItemsSubjectProvider, sharedPreferencesProvider, gsonProvider, addressBarStateProvider);
  }

  /**
   * For callers that already hold resolved instances and need no providers; the argument order
   * follows the VendorRepository constructor.
   */
  public static VendorRepository newVendorRepository(TelvoTecService service,
      RxjavaTelvoTecService rxjavaService, AppExecutors appExecutors,
      ObservableOrderManager orderManager,
      BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject,
      BehaviorSubject<ArrayList<StockItem>> stockItemsSubject, SharedPreferences sharedPreferences,
      Gson gson, ObservableAddressBarState addressBarState) {
    return new VendorRepository(service, rxjavaService, appExecutors, orderManager, couponsSubject, stockItemsSubject, sharedPreferences, gson, addressBarState);
  }

  public static VendorRepository provideInstance(Provider<TelvoTecService> serviceProvider,
      Provider<RxjavaTelvoTecService> rxjavaServiceProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponsSubjectProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockItemsSubjectProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<ObservableAddressBarState> addressBarStateProvider) {
    // Calls get once on every provider, left to right, each time a repository is built; that
    // provider decides whether it returns a fresh object or a reused one.
    return new VendorRepository(serviceProvider.get(), rxjavaServiceProvider.get(), appExecutorsProvider.get(), orderManagerProvider.get(), couponsSubjectProvider.get(), stockItemsSubjectProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get(), addressBarStateProvider.get());
  }
}
