/*
 * Yields AnalyticsHelper by calling AppModule.analyticsHelper() and rejecting a null result.
 */
package com.syvarex.android.di;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import unnamed.AppModule;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppModule_ProvideAnalyticsHelperFactory implements Factory<AnalyticsHelper> {
  public final AppModule module;

  public AppModule_ProvideAnalyticsHelperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AnalyticsHelper get() {
    return provideAnalyticsHelper(module);
  }

  public static AppModule_ProvideAnalyticsHelperFactory create(AppModule module) {
    return new AppModule_ProvideAnalyticsHelperFactory(module);
  }

  public static AnalyticsHelper provideAnalyticsHelper(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException if analyticsHelper() returns null.
    return Preconditions.checkNotNullFromProvides(instance.analyticsHelper());
  }
}
