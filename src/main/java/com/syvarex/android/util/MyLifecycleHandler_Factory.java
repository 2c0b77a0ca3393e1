/*
 * Dagger factory that builds MyLifecycleHandler from an AppInForegroundHandler and an
 * AnalyticsHelper. The component wires it through one of the create overloads. Each get() call
 * pulls a current value from both providers and passes them to newInstance, which calls the
 * constructor directly. The Singleton scope is only recorded as metadata, and get() makes a new
 * handler on every call, so single-instance behaviour depends on the component caching what this
 * factory returns.
 */
package com.syvarex.android.util;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.repository.AppInForegroundHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyLifecycleHandler_Factory implements Factory<MyLifecycleHandler> {
  public final Provider<AppInForegroundHandler> appInForegroundHandlerProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public MyLifecycleHandler_Factory(
      Provider<AppInForegroundHandler> appInForegroundHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.appInForegroundHandlerProvider = appInForegroundHandlerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public MyLifecycleHandler get() {
    return newInstance(appInForegroundHandlerProvider.get(), analyticsHelperProvider.get());
  }

  public static MyLifecycleHandler_Factory create(
      javax.inject.Provider<AppInForegroundHandler> appInForegroundHandlerProvider,
      javax.inject.Provider<AnalyticsHelper> analyticsHelperProvider) {
    // Providers.asDaggerProvider wraps plain javax.inject providers so that both overloads end up
    // storing the same dagger.internal.Provider type.
    return new MyLifecycleHandler_Factory(Providers.asDaggerProvider(appInForegroundHandlerProvider), Providers.asDaggerProvider(analyticsHelperProvider));
  }

  public static MyLifecycleHandler_Factory create(
      Provider<AppInForegroundHandler> appInForegroundHandlerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new MyLifecycleHandler_Factory(appInForegroundHandlerProvider, analyticsHelperProvider);
  }

  public static MyLifecycleHandler newInstance(AppInForegroundHandler appInForegroundHandler,
      AnalyticsHelper analyticsHelper) {
    return new MyLifecycleHandler(appInForegroundHandler, analyticsHelper);
  }
}
