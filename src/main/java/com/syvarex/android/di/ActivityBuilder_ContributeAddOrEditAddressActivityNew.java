/*
 * Registers an injector subcomponent for AddOrEditAddressActivityNew under its class key in the
 * activity injector-factory map. The subcomponent installs AddOrEditAddressActivityNewModule, so
 * that module's bindings are available only while this activity is being injected.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.AddOrEditAddressActivityNew;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import unnamed.AddOrEditAddressActivityNewModule;

@Module(subcomponents = ActivityBuilder_ContributeAddOrEditAddressActivityNew.AddOrEditAddressActivityNewSubcomponent.class)
public abstract class ActivityBuilder_ContributeAddOrEditAddressActivityNew {
    private ActivityBuilder_ContributeAddOrEditAddressActivityNew() {
    }

    /**
     * The subcomponent builder serves as the factory that dagger-android looks up by activity
     * class.
     */
    @Binds
    @IntoMap
    @ActivityKey(AddOrEditAddressActivityNew.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindAddOrEditAddressActivityNewInjectorFactory(
            AddOrEditAddressActivityNewSubcomponent.Builder builder);

    @Subcomponent(modules = {
            AddOrEditAddressActivityNewModule.class
    })
    public interface AddOrEditAddressActivityNewSubcomponent extends AndroidInjector<AddOrEditAddressActivityNew> {
        // AndroidInjector.Builder's create seeds the activity instance and then builds the
        // subcomponent.
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AddOrEditAddressActivityNew> {
        }
    }
}
