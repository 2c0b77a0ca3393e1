/*
 * Adds dagger-android injection for NewBasketListActivity. Its subcomponent installs
 * CheckoutBuildersModule, the same module CheckoutActivity's subcomponent installs, and its
 * builder is bound into the activity-class-keyed factory map.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.checkout.basket.NewBasketListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeNewBasketListActivity.NewBasketListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeNewBasketListActivity {
    private ActivityBuilder_ContributeNewBasketListActivity() {
    }

    /**
     * The map key is NewBasketListActivity, and the factory is the builder declared below.
     */
    @Binds
    @IntoMap
    @ActivityKey(NewBasketListActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindNewBasketListActivityInjectorFactory(
            NewBasketListActivitySubcomponent.Builder builder);

    /**
     * This subcomponent keeps its own instance of the CheckoutBuildersModule bindings, separate
     * from the checkout screen's.
     */
    @Subcomponent(modules = {
            CheckoutBuildersModule.class
    })
    public interface NewBasketListActivitySubcomponent extends AndroidInjector<NewBasketListActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<NewBasketListActivity> {
        }
    }
}
