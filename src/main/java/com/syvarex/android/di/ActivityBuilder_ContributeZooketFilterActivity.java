/*
 * Registers how ZooketFilterActivity gets injected with Dagger Android. The nested subcomponent's
 * builder is bound into the map of activity injector factories, keyed by that activity's class. An
 * injection request for the activity finds this entry, builds the subcomponent and injects the
 * activity.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.zooket.product.filters.ZooketFilterActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeZooketFilterActivity.ZooketFilterActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeZooketFilterActivity {
    private ActivityBuilder_ContributeZooketFilterActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(ZooketFilterActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindZooketFilterActivityFactory(ZooketFilterActivitySubcomponent.Builder builder);

    /**
     * No modules are listed, so this subcomponent can only hand out what its parent component
     * provides.
     */
    @Subcomponent()
    public interface ZooketFilterActivitySubcomponent extends AndroidInjector<ZooketFilterActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ZooketFilterActivity> {
        }
    }
}
