/*
 * Registers RestaurantListActivity from the vendorlist package with dagger-android. The
 * subcomponent installs RestaurantListBuildersModule, and its builder is bound into the factory
 * map keyed by activity class.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.vendorlist.RestaurantListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeNewRestaurantListActivity.RestaurantListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeNewRestaurantListActivity {
    private ActivityBuilder_ContributeNewRestaurantListActivity() {
    }

    /**
     * Keyed by RestaurantListActivity, even though the module is named for a new restaurant list.
     */
    @Binds
    @IntoMap
    @ActivityKey(RestaurantListActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindRestaurantListActivityInjectorFactory(
            RestaurantListActivitySubcomponent.Builder builder);

    /**
     * RestaurantListBuildersModule is installed only here, so its bindings do not reach other
     * activities.
     */
    @Subcomponent(modules = {
            RestaurantListBuildersModule.class
    })
    public interface RestaurantListActivitySubcomponent extends AndroidInjector<RestaurantListActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RestaurantListActivity> {
        }
    }
}
