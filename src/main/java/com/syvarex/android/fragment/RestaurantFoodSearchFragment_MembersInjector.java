/*
 * Fills a RestaurantFoodSearchFragment with eight dependencies taken from javax.inject Providers.
 * The first seven are the same ones the list fragment needs. injectMembers writes them through the
 * static setters of RestaurantFoodListFragment_MembersInjector and V4Fragment_MembersInjector, so
 * any change to those setters or to the list fragment's fields carries through to this class. Only
 * the ViewModelProvider.Factory has a setter of its own here, and it is written last.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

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

public final class RestaurantFoodSearchFragment_MembersInjector implements MembersInjector<RestaurantFoodSearchFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public final Provider<NewObservableBasketManager> observableBasketManagerProvider;

  public final Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider;

  public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider;

  /**
   * The one dependency the list fragment's injector does not supply; it ends up in the fragment's
   * viewModelFactory field.
   */
  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Keeps the eight providers without calling them; the values are fetched once per injectMembers
   * call.
   */
  public RestaurantFoodSearchFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> observableBasketManagerProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.observableBasketManagerProvider = observableBasketManagerProvider;
    this.productManagerProvider = productManagerProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.stockContainerProvider = stockContainerProvider;
    this.couponManagerProvider = couponManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that forwards all eight providers, in the same order, to the constructor.
   */
  public static MembersInjector<RestaurantFoodSearchFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> observableBasketManagerProvider,
      Provider<PublishSubject<Resource<BasketAction>>> productManagerProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<BehaviorSubject<ArrayList<StockItem>>> stockContainerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RestaurantFoodSearchFragment_MembersInjector(analyticsHelperProvider, observableOrderManagerProvider, observableBasketManagerProvider, productManagerProvider, appExecutorsProvider, stockContainerProvider, couponManagerProvider, viewModelFactoryProvider);
  }

  /**
   * Runs the shared setters first and then injectViewModelFactory; each provider's get() is called
   * once per fragment, and since every setter only assigns one field, their order does not change
   * the result.
   */
  @Override
  public void injectMembers(RestaurantFoodSearchFragment instance) {
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    RestaurantFoodListFragment_MembersInjector.injectObservableOrderManager(instance, observableOrderManagerProvider.get());
    RestaurantFoodListFragment_MembersInjector.injectObservableBasketManager(instance, observableBasketManagerProvider.get());
    RestaurantFoodListFragment_MembersInjector.injectProductManager(instance, productManagerProvider.get());
    RestaurantFoodListFragment_MembersInjector.injectAppExecutors(instance, appExecutorsProvider.get());
    RestaurantFoodListFragment_MembersInjector.injectStockContainer(instance, stockContainerProvider.get());
    RestaurantFoodListFragment_MembersInjector.injectCouponManager(instance, couponManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns viewModelFactory directly, so that field must stay non-final and reachable from this
   * package.
   */
  public static void injectViewModelFactory(RestaurantFoodSearchFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
