/*
 * Makes AddressListActivity injectable through dagger-android. It declares a subcomponent for that
 * activity and binds the subcomponent's builder into the activity-class-keyed factory map, which
 * the dispatching injector reads.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.AddressListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeAddressListActivity.AddressListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeAddressListActivity {
    private ActivityBuilder_ContributeAddressListActivity() {
    }

    /**
     * Each activity class may appear only once as a key in this map binding.
     */
    @Binds
    @IntoMap
    @ActivityKey(AddressListActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindAddressListActivityInjectorFactory(
            AddressListActivitySubcomponent.Builder builder);

    /**
     * No modules of its own, so only parent bindings reach the activity.
     */
    @Subcomponent
    public interface AddressListActivitySubcomponent extends AndroidInjector<AddressListActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AddressListActivity> {
        }
    }
}
