/*
 * Connects IncreaseCreditActivity to dagger-android by declaring a subcomponent for it and binding
 * that subcomponent's builder into the injector-factory map under the activity's class.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.IncreaseCreditActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeIncreaseCreditActivity.IncreaseCreditActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeIncreaseCreditActivity {
    private ActivityBuilder_ContributeIncreaseCreditActivity() {
    }

    /**
     * This is the entry that the activity-class lookup resolves to at injection time.
     */
    @Binds
    @IntoMap
    @ActivityKey(IncreaseCreditActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindIncreaseCreditActivityInjectorFactory(
            IncreaseCreditActivitySubcomponent.Builder builder);

    /**
     * Without its own modules, it can only inject bindings from the enclosing component.
     */
    @Subcomponent
    public interface IncreaseCreditActivitySubcomponent extends AndroidInjector<IncreaseCreditActivity> {
        /**
         * create passes in the activity and then builds this subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<IncreaseCreditActivity> {
        }
    }
}
