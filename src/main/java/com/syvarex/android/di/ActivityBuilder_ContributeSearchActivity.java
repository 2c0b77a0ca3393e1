/*
 * Adds SearchActivity to Dagger Android injection by pairing a per-activity subcomponent with a
 * map entry that binds its builder under the SearchActivity class key.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.SearchActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeSearchActivity.SearchActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeSearchActivity {

    private ActivityBuilder_ContributeSearchActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(SearchActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindSearchInjectorFactory(SearchActivitySubcomponent.Builder builder);

    /**
     * The shared address-bar builders module is installed here as well as in the product-list and
     * vendor-list subcomponents, so those screens draw on the same bindings.
     */
    @Subcomponent(modules = {BaseAddressBarActivityBuildersModule.class})
    public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SearchActivity> {
        }
    }
}
