/*
 * Provides Dagger Android injection for WelcomeActivity by declaring its subcomponent and binding
 * the subcomponent's builder into the activity-injector map under WelcomeActivity's class.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.WelcomeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeWelcomeActivity.WelcomeActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeWelcomeActivity {

    private ActivityBuilder_ContributeWelcomeActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(WelcomeActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindWelcomeInjectorFactory(WelcomeActivitySubcomponent.Builder builder);

    @Subcomponent
    public interface WelcomeActivitySubcomponent extends AndroidInjector<WelcomeActivity> {
        /**
         * When the builder's inherited create method is called, it seeds the activity and builds a
         * fresh subcomponent, so no state is shared between WelcomeActivity instances through it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WelcomeActivity> {
        }
    }
}
