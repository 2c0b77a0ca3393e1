/*
 * Connects ZooketCommentsActivity to Dagger Android: a nested subcomponent injects it, and its
 * builder is contributed under the activity's class to the map that the dispatching injector
 * reads.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.zooket.detail.ZooketCommentsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeZooketCommentsActivityActivity.ZooketCommentsActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeZooketCommentsActivityActivity {

    private ActivityBuilder_ContributeZooketCommentsActivityActivity() {
    }

    /**
     * The map key names ZooketCommentsActivity from the zooket.detail package, so the dispatcher
     * matches this entry only for that exact class.
     */
    @Binds
    @IntoMap
    @ActivityKey(ZooketCommentsActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindZooketCommentsInjectorFactory(ZooketCommentsActivitySubcomponent.Builder builder);

    /**
     * ZooketCommentListBuilderModule is installed only in this subcomponent, so its bindings
     * become part of the comments activity's graph.
     */
    @Subcomponent(modules = ZooketCommentListBuilderModule.class)
    public interface ZooketCommentsActivitySubcomponent extends AndroidInjector<ZooketCommentsActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ZooketCommentsActivity> {
        }
    }
}
