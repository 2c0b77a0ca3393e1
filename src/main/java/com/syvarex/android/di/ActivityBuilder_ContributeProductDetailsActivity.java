/*
 * Hooks ProductDetailsActivity into Dagger Android injection: the nested subcomponent injects the
 * activity, and its builder goes into the activity-injector map under the activity's class, where
 * a dispatching injector finds it and builds one subcomponent per activity instance.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.ProductDetailsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeProductDetailsActivity.ProductDetailsActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeProductDetailsActivity {

    private ActivityBuilder_ContributeProductDetailsActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(ProductDetailsActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindProductDetailsInjectorFactory(ProductDetailsActivitySubcomponent.Builder builder);

    /**
     * ProductDetailsBuildersModule is installed here, so its bindings join the graph built for
     * each ProductDetailsActivity on top of what the parent component provides.
     */
    @Subcomponent(modules = {ProductDetailsBuildersModule.class})
    public interface ProductDetailsActivitySubcomponent extends AndroidInjector<ProductDetailsActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProductDetailsActivity> {
        }
    }
}
