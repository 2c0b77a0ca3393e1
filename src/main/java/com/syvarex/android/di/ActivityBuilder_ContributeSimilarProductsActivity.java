/*
 * Provides Dagger Android injection for SimilarProductsActivity: the subcomponent is built per
 * activity instance, and its builder is bound into the activity-injector map under the activity
 * class.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.SimilarProductsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeSimilarProductsActivity.SimilarProductsActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeSimilarProductsActivity {

    private ActivityBuilder_ContributeSimilarProductsActivity() {
    }

    /**
     * The map entry is what connects the activity to its subcomponent; without it, injecting
     * SimilarProductsActivity finds no factory for its class and fails.
     */
    @Binds
    @IntoMap
    @ActivityKey(SimilarProductsActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindSimilarProductsInjectorFactory(SimilarProductsActivitySubcomponent.Builder builder);

    /**
     * SimilarProductsActivityBuildersModule contributes its bindings only to the graph built for
     * this activity.
     */
    @Subcomponent(modules = {SimilarProductsActivityBuildersModule.class})
    public interface SimilarProductsActivitySubcomponent extends AndroidInjector<SimilarProductsActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SimilarProductsActivity> {
        }
    }
}
