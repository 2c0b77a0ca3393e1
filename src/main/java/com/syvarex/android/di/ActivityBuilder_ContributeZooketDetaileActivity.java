/*
 * Declares the Dagger Android subcomponent that injects ZooketDetailActivity and binds its
 * builder, keyed by the activity class, into the activity-injector map so injection can be
 * dispatched per instance.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.zooket.detail.ZooketDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeZooketDetaileActivity.ZooketDetailActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeZooketDetaileActivity {

    private ActivityBuilder_ContributeZooketDetaileActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(ZooketDetailActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindZooketDetailInjectorFactory(ZooketDetailActivitySubcomponent.Builder builder);

    /**
     * ZooketDetailsBuildersModule adds its bindings to the graph built for each
     * ZooketDetailActivity, on top of those inherited from the parent component.
     */
    @Subcomponent(modules = ZooketDetailsBuildersModule.class)
    public interface ZooketDetailActivitySubcomponent extends AndroidInjector<ZooketDetailActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ZooketDetailActivity> {
        }
    }
}
