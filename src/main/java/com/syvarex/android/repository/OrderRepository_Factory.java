/*
 * Builds OrderRepository instances for injection from one Provider per constructor dependency. The
 * constructor only stores the providers. get() calls provideInstance, which asks each provider for
 * a value and passes them all into a new OrderRepository, so every get() builds a fresh repository
 * from whatever the providers return at that moment. create is the static way to build the factory
 * itself. newOrderRepository builds a repository directly from ready instances, without going
 * through any provider.
 */
package com.syvarex.android.repository;

import android.app.Application;
import android.content.SharedPreferences;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.api.TelvoTecService;
import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Resource;

import dagger.internal.Factory;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;

import javax.inject.Provider;

/**
 * Dagger's Factory extends Provider, so this class can stand wherever an OrderRepository provider
 * is expected.
 */
public final class OrderRepository_Factory implements Factory<OrderRepository> {
  /**
   * Each provider field matches one constructor parameter, and none of them is resolved until
   * get() runs.
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<RxjavaTelvoTecService> rxjavaServiceProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<TelvoTecService> telvoTecServiceProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<UserManager> userManagerProvider;

  public final Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponsSubjectProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public OrderRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RxjavaTelvoTecService> rxjavaServiceProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<TelvoTecService> telvoTecServiceProvider,
      Provider<Application> applicationProvider, Provider<UserManager> userManagerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponsSubjectProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.rxjavaServiceProvider = rxjavaServiceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.telvoTecServiceProvider = telvoTecServiceProvider;
    this.applicationProvider = applicationProvider;
    this.userManagerProvider = userManagerProvider;
    this.couponsSubjectProvider = couponsSubjectProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  /**
   * Builds a new repository on every call; nothing is cached in this class.
   */
  @Override
  public OrderRepository get() {
    return provideInstance(sharedPreferencesProvider, rxjavaServiceProvider, appExecutorsProvider, telvoTecServiceProvider, applicationProvider, userManagerProvider, couponsSubjectProvider, analyticsHelperProvider);
  }

  /**
   * Gives the same result as the constructor. Providers are stored, not resolved.
   */
  public static OrderRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RxjavaTelvoTecService> rxjavaServiceProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<TelvoTecService> telvoTecServiceProvider,
      Provider<Application> applicationProvider, Provider<UserManager> userManagerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponsSubjectProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new OrderRepository_Factory(sharedPreferencesProvider, rxjavaServiceProvider, appExecutorsProvider, telvoTecServiceProvider, applicationProvider, userManagerProvider, couponsSubjectProvider, analyticsHelperProvider);
  }

  /**
   * Takes ready instances in the repository constructor's own order, so callers that already hold
   * the dependencies skip the providers entirely.
   */
  public static OrderRepository newOrderRepository(SharedPreferences sharedPreferences,
      RxjavaTelvoTecService rxjavaService, AppExecutors appExecutors,
      TelvoTecService telvoTecService, Application application, UserManager userManager,
      BehaviorSubject<Resource<ArrayList<Coupon>>> couponsSubject,
      AnalyticsHelper analyticsHelper) {
    return new OrderRepository(sharedPreferences, rxjavaService, appExecutors, telvoTecService, application, userManager, couponsSubject, analyticsHelper);
  }

  /**
   * Calls each provider exactly once per invocation, in parameter order.
   */
  public static OrderRepository provideInstance(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RxjavaTelvoTecService> rxjavaServiceProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<TelvoTecService> telvoTecServiceProvider,
      Provider<Application> applicationProvider, Provider<UserManager> userManagerProvider,
      Provider<BehaviorSubject<Resource<ArrayList<Coupon>>>> couponsSubjectProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // The argument order must match the OrderRepository constructor exactly. rxjavaService
    // precedes appExecutors and telvoTecService there.
    return new OrderRepository(sharedPreferencesProvider.get(), rxjavaServiceProvider.get(), appExecutorsProvider.get(), telvoTecServiceProvider.get(), applicationProvider.get(), userManagerProvider.get(), couponsSubjectProvider.get(), analyticsHelperProvider.get());
  }
}
