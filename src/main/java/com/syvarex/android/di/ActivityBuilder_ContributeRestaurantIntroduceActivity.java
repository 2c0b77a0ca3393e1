/*
 * Registers a subcomponent that injects RestaurantIntroduceActivity and binds the subcomponent's
 * builder into the activity-injector map, keyed by the activity class, so the dispatching injector
 * can create it on demand.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.RestaurantIntroduceActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeRestaurantIntroduceActivity.RestaurantIntroduceActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeRestaurantIntroduceActivity {

    private ActivityBuilder_ContributeRestaurantIntroduceActivity() {
    }

    /**
     * The key must match the activity's runtime class exactly; a subclass of
     * RestaurantIntroduceActivity would not find this entry.
     */
    @Binds
    @IntoMap
    @ActivityKey(RestaurantIntroduceActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindRestaurantIntroduceInjectorFactory(RestaurantIntroduceActivitySubcomponent.Builder builder);

    /**
     * Having no modules, this subcomponent resolves the activity's fields only from parent
     * bindings and the seeded activity instance.
     */
    @Subcomponent
    public interface RestaurantIntroduceActivitySubcomponent extends AndroidInjector<RestaurantIntroduceActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RestaurantIntroduceActivity> {
        }
    }
}
