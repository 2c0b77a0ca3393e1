/*
 * Connects ZooketProductListActivity to Dagger Android injection. Its subcomponent builder is
 * bound into the activity injector-factory map, keyed by the activity class. When the activity is
 * injected, that entry builds the subcomponent, and the subcomponent fills the activity's fields.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.zooket.product.ZooketProductListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeZooketProductListActivity.ZooketProductListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeZooketProductListActivity {

    private ActivityBuilder_ContributeZooketProductListActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(ZooketProductListActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindZooketProductListActivityFactory(
            ZooketProductListActivitySubcomponent.Builder builder);


    /**
     * This subcomponent installs BaseAddressBarActivityBuildersModule, so whatever that module
     * binds is available when this activity is injected, alongside the parent's bindings.
     */
    @Subcomponent(modules = BaseAddressBarActivityBuildersModule.class)
    public interface ZooketProductListActivitySubcomponent extends AndroidInjector<ZooketProductListActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ZooketProductListActivity> {
        }
    }
}
