/*
 * Registers the injector for SplashActivity. The abstract @Binds method files the subcomponent's
 * factory under SplashActivity.class in dagger.android's class-keyed injector map, so each
 * SplashActivity can be injected by its own subcomponent.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.SplashActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeSplashActivity.SplashActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeSplashActivity {
  /**
   * The constructor is private and nothing in the class calls it. Dagger reads only the
   * annotations and the abstract binding.
   */
  private ActivityBuilder_ContributeSplashActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SplashActivity.class)
  public abstract AndroidInjector.Factory<?> bindSplashActivityInjectorFactory(
      SplashActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashActivity> {}
  }
}
