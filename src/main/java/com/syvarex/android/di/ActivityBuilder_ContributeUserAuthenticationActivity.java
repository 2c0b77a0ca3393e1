/*
 * Registers UserAuthenticationActivity for Dagger Android injection by binding its subcomponent's
 * builder into the activity-injector map, keyed by the activity class, so each launched instance
 * gets a fresh subcomponent.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.UserAuthenticationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeUserAuthenticationActivity.UserAuthenticationActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeUserAuthenticationActivity {

    private ActivityBuilder_ContributeUserAuthenticationActivity() {
    }

    /**
     * A dispatching injector resolves the factory from this map by the activity's class, and the
     * factory produces the subcomponent that injects it.
     */
    @Binds
    @IntoMap
    @ActivityKey(UserAuthenticationActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindUserAuthenticationInjectorFactory(UserAuthenticationActivitySubcomponent.Builder builder);

    /**
     * UserAuthenticationBuildersModule is installed here, so its bindings become part of each
     * UserAuthenticationActivity's injection graph.
     */
    @Subcomponent(modules = {UserAuthenticationBuildersModule.class})
    public interface UserAuthenticationActivitySubcomponent extends AndroidInjector<UserAuthenticationActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UserAuthenticationActivity> {
        }
    }
}
