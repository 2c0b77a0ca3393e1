/*
 * Fills the injected fields of RestaurantCouponListFragment for Dagger from six providers. The
 * constructor and create only store the providers. injectMembers calls get on each one at that
 * moment and assigns the result through the static setters below. Whether two fragments share an
 * instance therefore depends on each provider's scope. Each assignment is independent of the
 * others.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.MembersInjector;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import javax.inject.Provider;

public final class RestaurantCouponListFragment_MembersInjector implements MembersInjector<RestaurantCouponListFragment> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponsSubjectProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<ObservableOrderManager> orderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  /**
   * Stores the providers without calling them; no dependency is resolved until injectMembers.
   */
  public RestaurantCouponListFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponsSubjectProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.couponsSubjectProvider = couponsSubjectProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
  }

  /**
   * Static factory matching the constructor, taking the providers in the same order.
   */
  public static MembersInjector<RestaurantCouponListFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponsSubjectProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<ObservableOrderManager> orderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider) {
    return new RestaurantCouponListFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider, couponsSubjectProvider, appExecutorsProvider, orderManagerProvider, basketManagerProvider);
  }

  /**
   * Calls get on every provider at each injection, so each provided value is obtained at injection
   * time rather than when this injector was built.
   */
  @Override
  public void injectMembers(RestaurantCouponListFragment instance) {
    // analyticsHelper is inherited by the fragment, so it is set through
    // V4Fragment_MembersInjector rather than a setter here.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Despite the setter's name, this assigns the couponsSubject field.
    injectCouponManager(instance, couponsSubjectProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
    injectOrderManager(instance, orderManagerProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
  }

  /**
   * Plain field assignments; after injectMembers the fragment's onCreate can use viewModelFactory.
   */
  public static void injectViewModelFactory(RestaurantCouponListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectCouponManager(RestaurantCouponListFragment instance,
      BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject) {
    instance.couponsSubject = couponsSubject;
  }

  public static void injectAppExecutors(RestaurantCouponListFragment instance,
      AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  public static void injectOrderManager(RestaurantCouponListFragment instance,
      ObservableOrderManager orderManager) {
    instance.orderManager = orderManager;
  }

  public static void injectBasketManager(RestaurantCouponListFragment instance,
      NewObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }
}
