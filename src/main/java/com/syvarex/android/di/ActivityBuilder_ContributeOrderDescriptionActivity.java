/*
 * Makes OrderDescriptionActivity injectable through dagger-android. A subcomponent without modules
 * is declared, and its builder is placed in the activity-class-keyed injector-factory map.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.checkout.description.OrderDescriptionActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeOrderDescriptionActivity.OrderDescriptionActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeOrderDescriptionActivity {
    private ActivityBuilder_ContributeOrderDescriptionActivity() {
    }

    /**
     * The dispatching injector resolves OrderDescriptionActivity's class to this builder.
     */
    @Binds
    @IntoMap
    @ActivityKey(OrderDescriptionActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindOrderDescriptionActivityInjectorFactory(
            OrderDescriptionActivitySubcomponent.Builder builder);

    /**
     * Relies only on parent bindings, because it lists no modules.
     */
    @Subcomponent
    public interface OrderDescriptionActivitySubcomponent extends AndroidInjector<OrderDescriptionActivity> {
        /**
         * create hands in the activity instance and then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OrderDescriptionActivity> {
        }
    }
}
