/*
 * Declares the Dagger Android subcomponent that injects RestaurantDescriptionActivity, and
 * publishes its builder in the activity-injector map under the activity's class so injection can
 * be dispatched by the running activity's type.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.RestaurantDescriptionActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeRestaurantDescriptionActivity.RestaurantDescriptionActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeRestaurantDescriptionActivity {

    /**
     * The class exists only to carry annotations for Dagger, so it is abstract and has a private
     * constructor.
     */
    private ActivityBuilder_ContributeRestaurantDescriptionActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(RestaurantDescriptionActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindRestaurantDescriptionInjectorFactory(RestaurantDescriptionActivitySubcomponent.Builder builder);

    /**
     * No modules are listed, so this activity can only receive bindings inherited from the parent
     * component plus the activity instance that the builder seeds.
     */
    @Subcomponent
    public interface RestaurantDescriptionActivitySubcomponent extends AndroidInjector<RestaurantDescriptionActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RestaurantDescriptionActivity> {
        }
    }
}
