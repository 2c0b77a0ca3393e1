/*
 * Supplies a BaseUrlInterceptor for Dagger by handing a UserManager taken from its provider to
 * AppModule.createUploadUrlInterceptor and refusing a null result.
 */
package com.syvarex.android.di;

import com.syvarex.android.api.managers.UserManager;
import com.syvarex.android.util.BaseUrlInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import unnamed.AppModule;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideUploadUrlInterceptorFactory implements Factory<BaseUrlInterceptor> {
  public final AppModule module;

  public final Provider<UserManager> userManagerProvider;

  public AppModule_ProvideUploadUrlInterceptorFactory(AppModule module,
      Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public BaseUrlInterceptor get() {
    // Each call pulls a UserManager from the provider and builds a new interceptor through the
    // static helper; nothing is cached in this factory.
    return provideUploadUrlInterceptor(module, userManagerProvider.get());
  }

  public static AppModule_ProvideUploadUrlInterceptorFactory create(AppModule module,
      javax.inject.Provider<UserManager> userManagerProvider) {
    // Wraps the javax.inject provider as a Dagger Provider so both overloads end at the same
    // constructor.
    return new AppModule_ProvideUploadUrlInterceptorFactory(module, Providers.asDaggerProvider(userManagerProvider));
  }

  public static AppModule_ProvideUploadUrlInterceptorFactory create(AppModule module,
      Provider<UserManager> userManagerProvider) {
    return new AppModule_ProvideUploadUrlInterceptorFactory(module, userManagerProvider);
  }

  public static BaseUrlInterceptor provideUploadUrlInterceptor(AppModule instance,
      UserManager userManager) {
    // A null return from the module method makes checkNotNullFromProvides throw a
    // NullPointerException instead of passing null on to callers.
    return Preconditions.checkNotNullFromProvides(instance.createUploadUrlInterceptor(userManager));
  }
}
