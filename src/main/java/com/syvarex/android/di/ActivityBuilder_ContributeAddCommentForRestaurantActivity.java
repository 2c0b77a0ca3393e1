/*
 * Declares a Dagger subcomponent that injects AddCommentForRestaurantActivity and puts its builder
 * into the map of injector factories keyed by activity class. dagger-android's dispatching
 * injector uses that map to build the subcomponent when the activity requests injection.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.AddCommentForRestaurantActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeAddCommentForRestaurantActivity.AddCommentForRestaurantActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeAddCommentForRestaurantActivity {
    /**
     * The module only carries abstract bindings and annotations, so it is never instantiated.
     */
    private ActivityBuilder_ContributeAddCommentForRestaurantActivity() {
    }

    /**
     * Map entry keyed by the activity class; a second entry with the same key is a Dagger error.
     */
    @Binds
    @IntoMap
    @ActivityKey(AddCommentForRestaurantActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindAddCommentForRestaurantActivityInjectorFactory(
            AddCommentForRestaurantActivitySubcomponent.Builder builder);

    /**
     * Lists no modules, so it sees only its parent component's bindings.
     */
    @Subcomponent
    public interface AddCommentForRestaurantActivitySubcomponent extends AndroidInjector<AddCommentForRestaurantActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AddCommentForRestaurantActivity> {
        }
    }
}
