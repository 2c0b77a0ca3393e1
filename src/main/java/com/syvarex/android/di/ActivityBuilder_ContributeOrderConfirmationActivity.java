/*
 * Hooks OrderConfirmationActivity into Dagger's activity injection. Its subcomponent builder is
 * bound into the multibound AndroidInjector factory map under the activity class. When an instance
 * of that activity asks for injection, the map supplies that factory.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.OrderConfirmationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeOrderConfirmationActivity.OrderConfirmationActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeOrderConfirmationActivity {

    /**
     * The private constructor blocks instantiation and subclassing. The module exists only for
     * Dagger to read.
     */
    private ActivityBuilder_ContributeOrderConfirmationActivity(){}

    @Binds
    @IntoMap
    @ActivityKey(OrderConfirmationActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindFactory
            (OrderConfirmationActivitySubcomponent.Builder builder);

    /**
     * Declares no modules of its own and relies on the parent component's bindings.
     */
    @Subcomponent
    public interface OrderConfirmationActivitySubcomponent extends AndroidInjector<OrderConfirmationActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OrderConfirmationActivity>{}

    }

}
