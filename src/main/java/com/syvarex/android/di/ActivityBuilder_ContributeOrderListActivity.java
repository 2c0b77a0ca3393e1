/*
 * Declares the dagger-android subcomponent for OrderListActivity and binds its builder into the
 * injector-factory map under the activity's class key.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.OrderListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeOrderListActivity.OrderListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeOrderListActivity {
    private ActivityBuilder_ContributeOrderListActivity() {
    }

    /**
     * Only one factory may exist per activity class key in this map.
     */
    @Binds
    @IntoMap
    @ActivityKey(OrderListActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindOrderListActivityInjectorFactory(
            OrderListActivitySubcomponent.Builder builder);

    /**
     * Lists no modules, so injection uses bindings inherited from the parent.
     */
    @Subcomponent
    public interface OrderListActivitySubcomponent extends AndroidInjector<OrderListActivity> {
        /**
         * Dagger generates the concrete builder, which is seeded with the activity before build.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OrderListActivity> {
        }
    }
}
