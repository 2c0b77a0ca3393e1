/*
 * Lets dagger-android inject DevSettingsActivity through a dedicated subcomponent, whose builder
 * sits in the injector-factory map under the activity's class key.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.DevSettingsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeDevSettingsActivity.DevSettingsActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeDevSettingsActivity {
    private ActivityBuilder_ContributeDevSettingsActivity() {
    }

    /**
     * Only one factory may be bound per activity class key.
     */
    @Binds
    @IntoMap
    @ActivityKey(DevSettingsActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindDevSettingsActivityInjectorFactory(
            DevSettingsActivitySubcomponent.Builder builder);

    /**
     * Contributes no modules, so injection relies solely on parent bindings.
     */
    @Subcomponent
    public interface DevSettingsActivitySubcomponent extends AndroidInjector<DevSettingsActivity> {
        /**
         * Builder's create seeds the activity instance and then calls build.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<DevSettingsActivity> {
        }
    }
}
