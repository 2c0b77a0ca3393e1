/*
 * Wires RestaurantDetailsActivity into Dagger Android: a nested subcomponent performs the
 * injection, and its builder is contributed as a factory to the map keyed by activity class.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.RestaurantDetailsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeRestaurantDetailsActivity.RestaurantDetailsActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeRestaurantDetailsActivity {

    private ActivityBuilder_ContributeRestaurantDetailsActivity() {
    }

    /**
     * When the activity is injected, the dispatcher looks up its class in this map, calls the
     * factory with the activity, and injects through the resulting subcomponent.
     */
    @Binds
    @IntoMap
    @ActivityKey(RestaurantDetailsActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindRestaurantDetailsInjectorFactory(RestaurantDetailsActivitySubcomponent.Builder builder);

    /**
     * RestaurantDetailsBuildersModule adds its bindings only to the graph this subcomponent
     * creates for each RestaurantDetailsActivity.
     */
    @Subcomponent(modules = {RestaurantDetailsBuildersModule.class})
    public interface RestaurantDetailsActivitySubcomponent extends AndroidInjector<RestaurantDetailsActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RestaurantDetailsActivity> {
        }
    }
}
