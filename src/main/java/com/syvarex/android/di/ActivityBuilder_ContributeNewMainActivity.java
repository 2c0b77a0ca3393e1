/*
 * Declares the dagger-android subcomponent for NewMainActivity, with NewMainBuildersModule
 * installed, and binds its builder into the injector-factory map under the activity's class.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.NewMainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeNewMainActivity.NewMainActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeNewMainActivity {
    private ActivityBuilder_ContributeNewMainActivity() {
    }

    /**
     * Resolved by activity class when NewMainActivity requests injection.
     */
    @Binds
    @IntoMap
    @ActivityKey(NewMainActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindNewMainActivityInjectorFactory(
            NewMainActivitySubcomponent.Builder builder);

    /**
     * NewMainBuildersModule's bindings are reachable only inside this subcomponent.
     */
    @Subcomponent(modules = {
            NewMainBuildersModule.class
    })
    public interface NewMainActivitySubcomponent extends AndroidInjector<NewMainActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NewMainActivity> {
        }
    }
}
