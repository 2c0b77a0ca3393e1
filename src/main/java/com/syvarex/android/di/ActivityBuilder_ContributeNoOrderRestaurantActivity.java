/*
 * Registers NoOrderRestaurantActivity with Dagger's activity injection. The bindFactory binding
 * adds the nested subcomponent builder to the map of injector factories under the activity's class
 * key. The subcomponent then injects each created instance of that activity.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.NoOrderRestaurantActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeNoOrderRestaurantActivity.NoOrderRestaurantActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeNoOrderRestaurantActivity {

    /**
     * The private constructor keeps the module class itself from being created or extended.
     */
    private ActivityBuilder_ContributeNoOrderRestaurantActivity(){}

    @Binds
    @IntoMap
    @ActivityKey(NoOrderRestaurantActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindFactory(NoOrderRestaurantActivitySubcomponent.Builder builder);


    /**
     * NoOrderRestaurantBuildersModule is installed here, so its bindings exist only inside this
     * activity's injector.
     */
    @Subcomponent(modules = { NoOrderRestaurantBuildersModule.class })
    public interface NoOrderRestaurantActivitySubcomponent extends AndroidInjector<NoOrderRestaurantActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NoOrderRestaurantActivity>{}

    }

}
