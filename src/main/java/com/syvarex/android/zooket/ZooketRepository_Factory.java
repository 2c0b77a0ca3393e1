/*
 * Supplies ZooketRepository instances to Dagger from six providers: an executor holder, an RxJava
 * API service, an order manager, a coupon subject, an address-bar state and a stock-item subject.
 * get() and provideInstance resolve every provider once per call and pass the results by position
 * to the ZooketRepository constructor. create only stores providers, and newZooketRepository takes
 * ready-made instances. Nothing is cached, so whether repositories share the subjects or managers
 * rests entirely on the providers' own scoping.
 */
package com.syvarex.android.zooket;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.internal.Factory;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import javax.inject.Provider;

public final class ZooketRepository_Factory implements Factory<ZooketRepository> {
  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<RxjavaTelvoTecService> rxjavaTelvoTecServiceProvider;

  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  /**
   * The two BehaviorSubject providers differ only in their type arguments,
   * Resource<ArrayList<Coupon>> here and ArrayList<StockItem> below, so Dagger tells their
   * bindings apart by the full generic type.
   */
  public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponSubjectProvider;

  public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  public final Provider<BehaviorSubject<ArrayList<StockItem>>> stockItemSubjectProvider;

  public ZooketRepository_Factory(Provider<AppExecutors> appExecutorsProvider,
      Provider<RxjavaTelvoTecService> rxjavaTelvoTecServiceProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponSubjectProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockItemSubjectProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.rxjavaTelvoTecServiceProvider = rxjavaTelvoTecServiceProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.couponSubjectProvider = couponSubjectProvider;
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
    this.stockItemSubjectProvider = stockItemSubjectProvider;
  }

  @Override
  public ZooketRepository get() {
    // Resolves all six dependencies each time; if a provider throws, the exception propagates and
    // no repository is constructed.
    return provideInstance(appExecutorsProvider, rxjavaTelvoTecServiceProvider, observableOrderManagerProvider, couponSubjectProvider, observableAddressBarStateProvider, stockItemSubjectProvider);
  }

  public static ZooketRepository_Factory create(
      Provider<AppExecutors> appExecutorsProvider,
      Provider<RxjavaTelvoTecService> rxjavaTelvoTecServiceProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponSubjectProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockItemSubjectProvider) {
    return new ZooketRepository_Factory(appExecutorsProvider, rxjavaTelvoTecServiceProvider, observableOrderManagerProvider, couponSubjectProvider, observableAddressBarStateProvider, stockItemSubjectProvider);
  }

  /**
   * Bypasses the providers entirely, so the caller decides which subject and manager instances the
   * repository shares.
   */
  public static ZooketRepository newZooketRepository(AppExecutors appExecutors,
      RxjavaTelvoTecService rxjavaTelvoTecService, ObservableOrderManager observableOrderManager,
      BehaviorSubject<Resource<ArrayList<Coupon>>> couponSubject,
      ObservableAddressBarState observableAddressBarState,
      BehaviorSubject<ArrayList<StockItem>> stockItemSubject) {
    return new ZooketRepository(appExecutors, rxjavaTelvoTecService, observableOrderManager, couponSubject, observableAddressBarState, stockItemSubject);
  }

  public static ZooketRepository provideInstance(Provider<AppExecutors> appExecutorsProvider,
      Provider<RxjavaTelvoTecService> rxjavaTelvoTecServiceProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponSubjectProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockItemSubjectProvider) {
    // Arguments follow the ZooketRepository constructor's parameter order and are evaluated left
    // to right, so appExecutorsProvider is queried first and stockItemSubjectProvider last.
    return new ZooketRepository(appExecutorsProvider.get(), rxjavaTelvoTecServiceProvider.get(), observableOrderManagerProvider.get(), couponSubjectProvider.get(), observableAddressBarStateProvider.get(), stockItemSubjectProvider.get());
  }
}
