/*
 * Connects ChangePasswordActivity to dagger-android. A module-less subcomponent is declared, and
 * its builder is entered into the injector-factory map under the activity's class.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.ChangePasswordActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeChangePasswordActivity.ChangePasswordActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeChangePasswordActivity {
    private ActivityBuilder_ContributeChangePasswordActivity() {
    }

    /**
     * Map multibinding entry; duplicate keys for the same activity class would be rejected by
     * Dagger.
     */
    @Binds
    @IntoMap
    @ActivityKey(ChangePasswordActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindChangePasswordActivityInjectorFactory(
            ChangePasswordActivitySubcomponent.Builder builder);

    /**
     * Without modules, injection draws only on bindings from the enclosing component.
     */
    @Subcomponent
    public interface ChangePasswordActivitySubcomponent extends AndroidInjector<ChangePasswordActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChangePasswordActivity> {
        }
    }
}
