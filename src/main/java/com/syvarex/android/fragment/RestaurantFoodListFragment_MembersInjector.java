/*
 * Copies seven dependencies from javax.inject Providers into a RestaurantFoodListFragment. The
 * providers are fixed at construction, usually through create. injectMembers calls get() on each
 * provider and passes the result to a static setter that writes straight into a fragment field, so
 * those fields must stay non-final and visible to this package. The analytics helper is set
 * through V4Fragment_MembersInjector, which handles that field. The other six setters live here,
 * and RestaurantFoodSearchFragment_MembersInjector calls them too, so their signatures are shared
 * by both injectors.
 */
package com.syvarex.android.fragment;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;
import com.syvarex.android.model.StockItem;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.MembersInjector;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;

import javax.inject.Provider;

public final class RestaurantFoodListFragment_MembersInjector implements MembersInjector<RestaurantFoodListFragment> {
  /**
   * Supplier for the analytics helper; it is only read in injectMembers and handed to
   * V4Fragment_MembersInjector rather than to a setter in this class.
   */
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public final Provider<NewObservableBasketManager> observableBasketManagerProvider;

  /**
   * Provider names do not match field names: this one fills basketActionSubject,
   * stockContainerProvider fills stockItemsSubject and couponManagerProvider fills couponsSubject,
   * so renaming a fragment field means changing the matching setter below, not the provider.
   */
  public final Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider;

  public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider;

  /**
   * Only stores the providers; no get() is called until injectMembers, so nothing is created when
   * the injector itself is built.
   */
  public RestaurantFoodListFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> observableBasketManagerProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.observableBasketManagerProvider = observableBasketManagerProvider;
    this.productManagerProvider = productManagerProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.stockContainerProvider = stockContainerProvider;
    this.couponManagerProvider = couponManagerProvider;
  }

  /**
   * Static factory with the same parameter list as the constructor, which it calls with the
   * arguments unchanged.
   */
  public static MembersInjector<RestaurantFoodListFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> observableBasketManagerProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider) {
    return new RestaurantFoodListFragment_MembersInjector(analyticsHelperProvider, observableOrderManagerProvider, observableBasketManagerProvider, productManagerProvider, appExecutorsProvider, stockContainerProvider, couponManagerProvider);
  }

  /**
   * Each call asks every provider for a value again, so whether two fragments share one basket
   * manager or one subject depends on how the providers are scoped, not on this class.
   */
  @Override
  public void injectMembers(RestaurantFoodListFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectObservableOrderManager(instance, observableOrderManagerProvider.get());
    injectObservableBasketManager(instance, observableBasketManagerProvider.get());
    injectProductManager(instance, productManagerProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
    injectStockContainer(instance, stockContainerProvider.get());
    injectCouponManager(instance, couponManagerProvider.get());
  }

  /**
   * Static so other injectors can reuse it; the search fragment's injector passes its own instance
   * here, which compiles only because RestaurantFoodSearchFragment is a
   * RestaurantFoodListFragment.
   */
  public static void injectObservableOrderManager(RestaurantFoodListFragment instance,
      ObservableOrderManager observableOrderManager) {
    instance.orderManager = observableOrderManager;
  }

  public static void injectObservableBasketManager(RestaurantFoodListFragment instance,
      NewObservableBasketManager observableBasketManager) {
    instance.basketManager = observableBasketManager;
  }

  public static void injectProductManager(RestaurantFoodListFragment instance,
      PublishSubject<Resource<BasketAction>> productManager) {
    instance.basketActionSubject = productManager;
  }

  public static void injectAppExecutors(RestaurantFoodListFragment instance,
      AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  public static void injectStockContainer(RestaurantFoodListFragment instance,
      BehaviorSubject<ArrayList<StockItem>> stockContainer) {
    instance.stockItemsSubject = stockContainer;
  }

  public static void injectCouponManager(RestaurantFoodListFragment instance,
      BehaviorSubject<Resource<ArrayList<Coupon>>> couponManager) {
    instance.couponsSubject = couponManager;
  }
}
