/*
 * Registers CommentListActivity for dagger-android injection. A subcomponent is declared for it,
 * and the subcomponent's builder is bound into the factory map keyed by activity class.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.CommentListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeCommentListActivity.CommentListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeCommentListActivity {
    private ActivityBuilder_ContributeCommentListActivity() {
    }

    /**
     * The dispatching injector finds this factory through the class key.
     */
    @Binds
    @IntoMap
    @ActivityKey(CommentListActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindCommentListActivityInjectorFactory(
            CommentListActivitySubcomponent.Builder builder);

    /**
     * Has no modules, so only the parent component's bindings are visible to it.
     */
    @Subcomponent
    public interface CommentListActivitySubcomponent extends AndroidInjector<CommentListActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CommentListActivity> {
        }
    }
}
