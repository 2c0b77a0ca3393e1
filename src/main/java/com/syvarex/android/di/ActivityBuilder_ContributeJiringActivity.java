/*
 * Registers JiringActivity for dagger-android injection through a module-less subcomponent, whose
 * builder is bound into the activity-keyed factory map.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.JiringActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeJiringActivity.JiringActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeJiringActivity {
    private ActivityBuilder_ContributeJiringActivity() {
    }

    /**
     * Keyed by JiringActivity; only one such key is allowed in the map.
     */
    @Binds
    @IntoMap
    @ActivityKey(JiringActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindJiringActivityInjectorFactory(
            JiringActivitySubcomponent.Builder builder);

    /**
     * Sees only the parent component's bindings, because it declares no modules.
     */
    @Subcomponent
    public interface JiringActivitySubcomponent extends AndroidInjector<JiringActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<JiringActivity> {
        }
    }
}
