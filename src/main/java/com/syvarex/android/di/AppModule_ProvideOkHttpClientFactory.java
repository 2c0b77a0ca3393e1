/*
 * Builds the unqualified OkHttpClient. get() resolves the cookie manager and the security,
 * host-header and log interceptors, then passes them to AppModule.okHttpClient(...). Compared with
 * the @Named media client, it takes a log interceptor instead of an analytics helper. Both
 * factories take the same cookie, security and host-header dependency types. The binding is
 * recorded as Singleton-scoped and checked for null.
 */
package com.syvarex.android.di;

import com.syvarex.android.util.OkHttpHostHeaderInterceptor;
import com.syvarex.android.util.OkHttpLogInterceptor;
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
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  public final AppModule module;

  /**
   * The cookie manager comes first in every signature here, matching the parameter order of
   * okHttpClient(...).
   */
  public final Provider<CookieManager> cookieManagerProvider;

  public final Provider<OkHttpSecurityInterceptor> okHttpSecurityInterceptorProvider;

  public final Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider;

  /**
   * The log interceptor is the one dependency of this client that the media client's factory
   * lacks.
   */
  public final Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider;

  public AppModule_ProvideOkHttpClientFactory(AppModule module,
      Provider<CookieManager> cookieManagerProvider,
      Provider<OkHttpSecurityInterceptor> okHttpSecurityInterceptorProvider,
      Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider,
      Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider) {
    this.module = module;
    this.cookieManagerProvider = cookieManagerProvider;
    this.okHttpSecurityInterceptorProvider = okHttpSecurityInterceptorProvider;
    this.okHttpHostHeaderInterceptorProvider = okHttpHostHeaderInterceptorProvider;
    this.okHttpLogInterceptorProvider = okHttpLogInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The four providers are evaluated left to right before okHttpClient runs. A failing
    // dependency stops the build before the module method is reached.
    return provideOkHttpClient(module, cookieManagerProvider.get(), okHttpSecurityInterceptorProvider.get(), okHttpHostHeaderInterceptorProvider.get(), okHttpLogInterceptorProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(AppModule module,
      javax.inject.Provider<CookieManager> cookieManagerProvider,
      javax.inject.Provider<OkHttpSecurityInterceptor> okHttpSecurityInterceptorProvider,
      javax.inject.Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider,
      javax.inject.Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider) {
    // The javax.inject providers are adapted to Dagger's Provider type one by one, in the order
    // the constructor expects.
    return new AppModule_ProvideOkHttpClientFactory(module, Providers.asDaggerProvider(cookieManagerProvider), Providers.asDaggerProvider(okHttpSecurityInterceptorProvider), Providers.asDaggerProvider(okHttpHostHeaderInterceptorProvider), Providers.asDaggerProvider(okHttpLogInterceptorProvider));
  }

  public static AppModule_ProvideOkHttpClientFactory create(AppModule module,
      Provider<CookieManager> cookieManagerProvider,
      Provider<OkHttpSecurityInterceptor> okHttpSecurityInterceptorProvider,
      Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider,
      Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider) {
    // This overload is for callers already holding Dagger providers. They are stored as given.
    return new AppModule_ProvideOkHttpClientFactory(module, cookieManagerProvider, okHttpSecurityInterceptorProvider, okHttpHostHeaderInterceptorProvider, okHttpLogInterceptorProvider);
  }

  /**
   * This is the only caller of the module method in this class. It can be used without a factory
   * instance and turns a null client into a NullPointerException.
   */
  public static OkHttpClient provideOkHttpClient(AppModule instance, CookieManager cookieManager,
      OkHttpSecurityInterceptor okHttpSecurityInterceptor,
      OkHttpHostHeaderInterceptor okHttpHostHeaderInterceptor,
      OkHttpLogInterceptor okHttpLogInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.okHttpClient(cookieManager, okHttpSecurityInterceptor, okHttpHostHeaderInterceptor, okHttpLogInterceptor));
  }
}
