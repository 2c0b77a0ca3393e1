/*
 * Registers an injector for ZooketSearchResultActivity with dagger.android. The module declares
 * one subcomponent and binds that subcomponent's builder into the activity-keyed map of injector
 * factories. Injecting that activity therefore builds a subcomponent that also installs
 * BaseAddressBarActivityBuildersModule.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.zooket.search.ZooketSearchResultActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {
                ActivityBuilder_ContributeZooketProductSearchActivity.ZooketSearchResultActivitySubcomponent.class
        }
)
public abstract class ActivityBuilder_ContributeZooketProductSearchActivity {
    private ActivityBuilder_ContributeZooketProductSearchActivity() {
    }

    // BaseAddressBarActivityBuildersModule is listed here, so its bindings resolve only inside
    // this activity's subcomponent and its children.
    @Subcomponent(modules = {BaseAddressBarActivityBuildersModule.class})
    public interface ZooketSearchResultActivitySubcomponent extends AndroidInjector<ZooketSearchResultActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ZooketSearchResultActivity> {
        }
    }

    // The builder itself is the map value, stored under the ZooketSearchResultActivity class key.
    @Binds
    @IntoMap
    @ActivityKey(ZooketSearchResultActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindZooketSearchResultActivityInjectorFactory(ZooketSearchResultActivitySubcomponent.Builder builder);

}
