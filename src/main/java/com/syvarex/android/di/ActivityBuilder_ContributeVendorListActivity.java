/*
 * Makes VendorListActivity injectable through Dagger Android by declaring its subcomponent and
 * placing that subcomponent's builder into the activity-injector map under the activity class.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.VendorListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeVendorListActivity.VendorListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeVendorListActivity {

    private ActivityBuilder_ContributeVendorListActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(VendorListActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindVendorListInjectorFactory(VendorListActivitySubcomponent.Builder builder);

    /**
     * The same address-bar builders module is installed by the product-list and search
     * subcomponents, so changes to it affect all three screens.
     */
    @Subcomponent(modules = {BaseAddressBarActivityBuildersModule.class})
    public interface VendorListActivitySubcomponent extends AndroidInjector<VendorListActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VendorListActivity> {
        }
    }
}
