/*
 * Sets the network service, the executors and the analytics helper on an existing
 * MyInstanceIDListenerService. The constructor or create stores the providers. injectMembers
 * resolves each provider and assigns the value through the three static setters, which can also be
 * called on their own to set a single field.
 */
package com.syvarex.android.util;

import com.syvarex.android.AppExecutors;
import com.syvarex.android.api.RxjavaTelvoTecService;
import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyInstanceIDListenerService_MembersInjector
    implements MembersInjector<MyInstanceIDListenerService> {
  public final Provider<RxjavaTelvoTecService> rxjavaTelvoTecServiceProvider;

  public final Provider<AppExecutors> appExecutorsProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public MyInstanceIDListenerService_MembersInjector(
      Provider<RxjavaTelvoTecService> rxjavaTelvoTecServiceProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.rxjavaTelvoTecServiceProvider = rxjavaTelvoTecServiceProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  public static MembersInjector<MyInstanceIDListenerService> create(
      Provider<RxjavaTelvoTecService> rxjavaTelvoTecServiceProvider,
      Provider<AppExecutors> appExecutorsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new MyInstanceIDListenerService_MembersInjector(rxjavaTelvoTecServiceProvider, appExecutorsProvider, analyticsHelperProvider);
  }

  /**
   * The static setters write the fields directly, so those fields on the service must stay
   * non-private and non-final.
   */
  public static void injectAnalyticsHelper(MyInstanceIDListenerService instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectAppExecutors(MyInstanceIDListenerService instance,
      AppExecutors appExecutors) {
    instance.appExecutors = appExecutors;
  }

  public static void injectRxjavaTelvoTecService(MyInstanceIDListenerService instance,
      RxjavaTelvoTecService rxjavaTelvoTecService) {
    instance.rxjavaTelvoTecService = rxjavaTelvoTecService;
  }

  /**
   * Fields are set in order: service, executors, analytics helper, each from a fresh provider
   * call. None of the setters checks for null, so a provider that returns null leaves that field
   * null.
   */
  @Override
  public void injectMembers(MyInstanceIDListenerService instance) {
    injectRxjavaTelvoTecService(instance, rxjavaTelvoTecServiceProvider.get());
    injectAppExecutors(instance, appExecutorsProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }
}
