/*
 * Provides a dagger-android subcomponent for FinishOrderActivity and binds the subcomponent's
 * builder into the activity-class-keyed injector factory map.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.FinishOrderActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeFinishOrderActivity.FinishOrderActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeFinishOrderActivity {
    private ActivityBuilder_ContributeFinishOrderActivity() {
    }

    /**
     * The dispatching injector reads this entry when the activity asks to be injected.
     */
    @Binds
    @IntoMap
    @ActivityKey(FinishOrderActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindFinishOrderActivityInjectorFactory(
            FinishOrderActivitySubcomponent.Builder builder);

    /**
     * Lists no modules, so only bindings inherited from the parent component are available.
     */
    @Subcomponent
    public interface FinishOrderActivitySubcomponent extends AndroidInjector<FinishOrderActivity> {
        /**
         * Dagger implements this builder and seeds it with the activity instance.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FinishOrderActivity> {
        }
    }
}
