/*
 * Declares a Dagger subcomponent for BasketListActivity and binds its builder into the map of
 * activity injector factories, keyed by activity class. A DispatchingAndroidInjector can then find
 * that builder when this activity asks to be injected.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.BasketListActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeBasketListActivity.BasketListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeBasketListActivity {
  @Binds
  @IntoMap
  @ActivityKey(BasketListActivity.class)
  public abstract AndroidInjector.Factory<? extends Activity> bindBasketListActivityFactory(
      BasketListActivitySubcomponent.Builder builder);

  /**
   * The subcomponent's graph adds BasketListBuildersModule, and Dagger implements the empty
   * abstract Builder.
   */
  @Subcomponent(
      modules = BasketListBuildersModule.class
  )
  public interface BasketListActivitySubcomponent extends AndroidInjector<BasketListActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BasketListActivity> {}
  }
}
