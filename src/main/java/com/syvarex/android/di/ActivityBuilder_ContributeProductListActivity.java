/*
 * Makes ProductListActivity injectable through Dagger Android by declaring a per-activity
 * subcomponent and binding its builder, keyed by the activity class, into the map that the
 * dispatching activity injector reads.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.ProductListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeProductListActivity.ProductListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeProductListActivity {

    private ActivityBuilder_ContributeProductListActivity() {
    }

    /**
     * The builder can be bound as a factory because AndroidInjector.Builder implements
     * AndroidInjector.Factory, and a second binding under the same key would make the map
     * multibinding fail at compile time.
     */
    @Binds
    @IntoMap
    @ActivityKey(ProductListActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindProductListInjectorFactory(ProductListActivitySubcomponent.Builder builder);

    /**
     * BaseAddressBarActivityBuildersModule is also installed by the search and vendor-list
     * subcomponents in this package, so a change to it reaches all three activities.
     */
    @Subcomponent(modules = {BaseAddressBarActivityBuildersModule.class})
    public interface ProductListActivitySubcomponent extends AndroidInjector<ProductListActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProductListActivity> {
        }
    }
}
