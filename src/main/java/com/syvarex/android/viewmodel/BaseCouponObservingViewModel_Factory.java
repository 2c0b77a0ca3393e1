/*
 * Supplies BaseCouponObservingViewModel for dependency injection from three providers: the coupon
 * BehaviorSubject, the Application and AppExecutors. get() and provideInstance() read all three
 * providers on every call and build a new view model. create() only wraps the providers, and
 * newBaseCouponObservingViewModel() takes ready instances.
 */
package com.syvarex.android.viewmodel;

import android.app.Application;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;

import dagger.internal.Factory;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import javax.inject.Provider;

public final class BaseCouponObservingViewModel_Factory
    implements Factory<BaseCouponObservingViewModel> {
  public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponsSubjectProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public BaseCouponObservingViewModel_Factory(
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponsSubjectProvider,
      Provider<Application> applicationProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.couponsSubjectProvider = couponsSubjectProvider;
    this.applicationProvider = applicationProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  /**
   * Builds a fresh view model on each call. Whether two instances observe the same subject depends
   * on how the subject's provider is bound.
   */
  @Override
  public BaseCouponObservingViewModel get() {
    return provideInstance(couponsSubjectProvider, applicationProvider, appExecutorsProvider);
  }

  public static BaseCouponObservingViewModel_Factory create(
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponsSubjectProvider,
      Provider<Application> applicationProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new BaseCouponObservingViewModel_Factory(couponsSubjectProvider, applicationProvider, appExecutorsProvider);
  }

  /**
   * Reads each provider once per call, passing the subject, then the Application, then the
   * executors, in the constructor's parameter order.
   */
  public static BaseCouponObservingViewModel provideInstance(
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponsSubjectProvider,
      Provider<Application> applicationProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new BaseCouponObservingViewModel(couponsSubjectProvider.get(), applicationProvider.get(), appExecutorsProvider.get());
  }

  /**
   * Skips the providers, for callers that already hold the subject, the Application and the
   * executors.
   */
  public static BaseCouponObservingViewModel newBaseCouponObservingViewModel(
      BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject,
      Application applicationContext, AppExecutors appExecutors) {
    return new BaseCouponObservingViewModel(couponsSubject, applicationContext, appExecutors);
  }
}
