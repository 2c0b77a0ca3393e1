/*
 * Registers ZooketSearchActivity for Dagger Android injection. The nested subcomponent's builder
 * goes into the activity injector-factory map under the activity's class. Injecting the activity
 * resolves that entry, builds the subcomponent and lets it inject the activity.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.zooket.search.ZooketSearchActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ZooketsearchActivity.ZooketSearchActivitySubcomponent.class)
public abstract class ActivityBuilder_ZooketsearchActivity {
    private ActivityBuilder_ZooketsearchActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(ZooketSearchActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindZooketSearchActivityFactory(
            ZooketSearchActivitySubcomponent.Builder builder);

    /**
     * Installs the same BaseAddressBarActivityBuildersModule as the product list subcomponent, so
     * both activities see its bindings.
     */
    @Subcomponent(modules = BaseAddressBarActivityBuildersModule.class)
    public interface ZooketSearchActivitySubcomponent extends AndroidInjector<ZooketSearchActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ZooketSearchActivity> {
        }
    }
}
