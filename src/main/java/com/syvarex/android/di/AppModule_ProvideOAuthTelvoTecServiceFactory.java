/*
 * Builds OAuthTelvoTecService. get() resolves shared preferences, the cookie manager, the
 * host-header interceptor, Gson and the log interceptor, then hands all five to
 * AppModule.oAuthTelvoTecService(...). Unlike the two OkHttpClient factories, it takes no security
 * interceptor. The constructor, both create overloads, get() and the static provider all list the
 * dependencies in the same order.
 */
package com.syvarex.android.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syvarex.android.api.OAuthTelvoTecService;
import com.syvarex.android.util.OkHttpHostHeaderInterceptor;
import com.syvarex.android.util.OkHttpLogInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.net.CookieManager;

import unnamed.AppModule;

/**
 * Singleton caching happens in the component's wrapper. A direct get() calls
 * oAuthTelvoTecService() again with freshly resolved inputs.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AppModule_ProvideOAuthTelvoTecServiceFactory implements Factory<OAuthTelvoTecService> {
  public final AppModule module;

  /**
   * The preferences are passed straight to the module method. How the service uses them is decided
   * there.
   */
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The component wires the one unqualified CookieManager binding here, the same binding the
   * OkHttpClient factories receive.
   */
  public final Provider<CookieManager> cookieManagerProvider;

  /**
   * This is the only interceptor this service shares with both OkHttpClient factories.
   */
  public final Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider;

  public AppModule_ProvideOAuthTelvoTecServiceFactory(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.okHttpHostHeaderInterceptorProvider = okHttpHostHeaderInterceptorProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpLogInterceptorProvider = okHttpLogInterceptorProvider;
  }

  @Override
  public OAuthTelvoTecService get() {
    // Arguments are resolved left to right before the module method runs. If any provider throws,
    // oAuthTelvoTecService is never called.
    return provideOAuthTelvoTecService(module, sharedPreferencesProvider.get(), cookieManagerProvider.get(), okHttpHostHeaderInterceptorProvider.get(), gsonProvider.get(), okHttpLogInterceptorProvider.get());
  }

  public static AppModule_ProvideOAuthTelvoTecServiceFactory create(AppModule module,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider,
      javax.inject.Provider<CookieManager> cookieManagerProvider,
      javax.inject.Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider,
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider) {
    // All five javax.inject providers are wrapped with Providers.asDaggerProvider. The module is
    // passed unchanged.
    return new AppModule_ProvideOAuthTelvoTecServiceFactory(module, Providers.asDaggerProvider(sharedPreferencesProvider), Providers.asDaggerProvider(cookieManagerProvider), Providers.asDaggerProvider(okHttpHostHeaderInterceptorProvider), Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(okHttpLogInterceptorProvider));
  }

  public static AppModule_ProvideOAuthTelvoTecServiceFactory create(AppModule module,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<OkHttpHostHeaderInterceptor> okHttpHostHeaderInterceptorProvider,
      Provider<Gson> gsonProvider, Provider<OkHttpLogInterceptor> okHttpLogInterceptorProvider) {
    // Overload resolution picks this version when the caller already holds
    // dagger.internal.Provider values. They are stored without wrapping.
    return new AppModule_ProvideOAuthTelvoTecServiceFactory(module, sharedPreferencesProvider, cookieManagerProvider, okHttpHostHeaderInterceptorProvider, gsonProvider, okHttpLogInterceptorProvider);
  }

  public static OAuthTelvoTecService provideOAuthTelvoTecService(AppModule instance,
      SharedPreferences sharedPreferences, CookieManager cookieManager,
      OkHttpHostHeaderInterceptor okHttpHostHeaderInterceptor, Gson gson,
      OkHttpLogInterceptor okHttpLogInterceptor) {
    // A null service from the module raises NullPointerException through checkNotNullFromProvides,
    // so injectors never see a null.
    return Preconditions.checkNotNullFromProvides(instance.oAuthTelvoTecService(sharedPreferences, cookieManager, okHttpHostHeaderInterceptor, gson, okHttpLogInterceptor));
  }
}
