/*
 * Provides dagger-android injection for AddressPickerActivity. A subcomponent that installs
 * AddressPickerActivityModule is declared here, and its builder is bound into the factory map
 * keyed by the activity's class.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.AddressPickerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import unnamed.AddressPickerActivityModule;

@Module(subcomponents = ActivityBuilder_ContributeAddressPickerActivity.AddressPickerActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeAddressPickerActivity {
    private ActivityBuilder_ContributeAddressPickerActivity() {
    }

    /**
     * The binding uses the builder as the injector factory for this key.
     */
    @Binds
    @IntoMap
    @ActivityKey(AddressPickerActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindAddressPickerActivityInjectorFactory(
            AddressPickerActivitySubcomponent.Builder builder);

    /**
     * The module's bindings stay inside this subcomponent and are not visible to other activities.
     */
    @Subcomponent(modules = {
            AddressPickerActivityModule.class
    })
    public interface AddressPickerActivitySubcomponent extends AndroidInjector<AddressPickerActivity> {
        // Builder instances are created by Dagger and seeded with the activity before build.
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AddressPickerActivity> {
        }
    }
}
