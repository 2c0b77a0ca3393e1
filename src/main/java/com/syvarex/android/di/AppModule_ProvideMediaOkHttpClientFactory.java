/*
 * Builds a second, qualified OkHttpClient. get() resolves a cookie manager, the security and
 * host-header interceptors and the analytics helper, in that order, and passes them to
 * AppModule.mediaOkHttpClient(...). Unlike the unqualified client's factory, it takes an
 * AnalyticsHelper and no log interceptor. The result is recorded as Singleton-scoped and checked
 * for null.
 */
package com.syvarex.android.di;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.util.OkHttpHostHeaderInterceptor;
import com.syvarex.android.util.OkHttpSecurityInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.net.CookieManager;

import okhttp3.OkHttpClient;

import unnamed.AppModule;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvideMediaOkHttpClientFactory implements Factory<OkHttpClient> {
  public final AppModule module;

  /**
   * Each dependency is held as a provider and read only in get(). Creating the factory resolves
   * nothing, and each build asks the graph for all four inputs.
   */
  public final Provider<CookieManager> cookieManagerProvider;

  public final Provider<OkHttpSecurityInterceptor> okHttpSecurityInterceptorProvider;

  public final Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public AppModule_ProvideMediaOkHttpClientFactory(AppModule module,
      Provider<CookieManager> cookieManagerProvider,
      Provider<OkHttpSecurityInterceptor> okHttpSecurityInterceptorProvider,
      Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.module = module;
    this.cookieManagerProvider = cookieManagerProvider;
    this.okHttpSecurityInterceptorProvider = okHttpSecurityInterceptorProvider;
    this.okHttpHostHeaderInterceptorProvider = okHttpHostHeaderInterceptorProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates the arguments left to right. If any provider throws, mediaOkHttpClient is
    // never reached and no client is built.
    return provideMediaOkHttpClient(module, cookieManagerProvider.get(), okHttpSecurityInterceptorProvider.get(), okHttpHostHeaderInterceptorProvider.get(), analyticsHelperProvider.get());
  }

  public static AppModule_ProvideMediaOkHttpClientFactory create(AppModule module,
      javax.inject.Provider<CookieManager> cookieManagerProvider,
      javax.inject.Provider<OkHttpSecurityInterceptor> okHttpSecurityInterceptorProvider,
      javax.inject.Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider,
      javax.inject.Provider<AnalyticsHelper> analyticsHelperProvider) {
    // Each javax.inject.Provider is wrapped with Providers.asDaggerProvider so the constructor
    // receives Dagger's Provider type. The module is passed unchanged.
    return new AppModule_ProvideMediaOkHttpClientFactory(module, Providers.asDaggerProvider(cookieManagerProvider), Providers.asDaggerProvider(okHttpSecurityInterceptorProvider), Providers.asDaggerProvider(okHttpHostHeaderInterceptorProvider), Providers.asDaggerProvider(analyticsHelperProvider));
  }

  public static AppModule_ProvideMediaOkHttpClientFactory create(AppModule module,
      Provider<CookieManager> cookieManagerProvider,
      Provider<OkHttpSecurityInterceptor> okHttpSecurityInterceptorProvider,
      Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    // This overload is for callers already holding Dagger providers. They are stored as given.
    return new AppModule_ProvideMediaOkHttpClientFactory(module, cookieManagerProvider, okHttpSecurityInterceptorProvider, okHttpHostHeaderInterceptorProvider, analyticsHelperProvider);
  }

  /**
   * This is the only place in the class that calls the module method. It can be used without a
   * factory instance and rejects a null client with NullPointerException.
   */
  public static OkHttpClient provideMediaOkHttpClient(AppModule instance, CookieManager cookieManager,
      OkHttpSecurityInterceptor okHttpSecurityInterceptor,
      OkHttpHostHeaderInterceptor okHttpHostHeaderInterceptor, AnalyticsHelper analyticsHelper) {
    return Preconditions.checkNotNullFromProvides(instance.mediaOkHttpClient(cookieManager, okHttpSecurityInterceptor, okHttpHostHeaderInterceptor, analyticsHelper));
  }
}
