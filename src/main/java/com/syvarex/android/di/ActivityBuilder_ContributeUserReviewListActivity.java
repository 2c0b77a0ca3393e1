/*
 * Declares a Dagger Android subcomponent for UserReviewListActivity and binds its builder, keyed
 * by the activity class, into the activity-injector map that dispatches injection by runtime type.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.UserReviewListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeUserReviewListActivity.UserReviewListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeUserReviewListActivity {

    private ActivityBuilder_ContributeUserReviewListActivity() {
    }

    /**
     * If this entry were missing, injecting UserReviewListActivity would find no factory for its
     * class and injection would fail.
     */
    @Binds
    @IntoMap
    @ActivityKey(UserReviewListActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindUserReviewListInjectorFactory(UserReviewListActivitySubcomponent.Builder builder);

    /**
     * No modules are installed, so injection uses only bindings from the parent component and the
     * seeded activity instance.
     */
    @Subcomponent
    public interface UserReviewListActivitySubcomponent extends AndroidInjector<UserReviewListActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UserReviewListActivity> {
        }
    }
}
