/*
 * Adds dagger-android injection for CheckoutActivity through a subcomponent whose builder is bound
 * into the activity-class-keyed factory map. The subcomponent installs CheckoutBuildersModule,
 * which NewBasketListActivity's subcomponent also installs.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.checkout.CheckoutActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeCheckoutActivity.CheckoutActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeCheckoutActivity {
    private ActivityBuilder_ContributeCheckoutActivity() {
    }

    /**
     * Looked up by CheckoutActivity's class when the activity requests injection.
     */
    @Binds
    @IntoMap
    @ActivityKey(CheckoutActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindCheckoutActivityInjectorFactory(
            CheckoutActivitySubcomponent.Builder builder);

    /**
     * Each subcomponent instance gets its own copy of the CheckoutBuildersModule bindings.
     */
    @Subcomponent(modules = {
            CheckoutBuildersModule.class
    })
    public interface CheckoutActivitySubcomponent extends AndroidInjector<CheckoutActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CheckoutActivity> {
        }
    }
}
