/*
 * Hooks UserProfileActivity into Dagger Android: the nested subcomponent injects the activity, and
 * its builder is bound into the activity-injector map under UserProfileActivity's class for lookup
 * by the dispatching injector.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.UserProfileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import unnamed.UserProfileBuildersModule;

@Module(subcomponents = ActivityBuilder_ContributeUserProfileActivity.UserProfileActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeUserProfileActivity {

    private ActivityBuilder_ContributeUserProfileActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(UserProfileActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindUserProfileInjectorFactory(UserProfileActivitySubcomponent.Builder builder);

    /**
     * The installed UserProfileBuildersModule comes from a package outside this one, and its
     * bindings are added only to the graph built for each UserProfileActivity.
     */
    @Subcomponent(modules = {UserProfileBuildersModule.class})
    public interface UserProfileActivitySubcomponent extends AndroidInjector<UserProfileActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UserProfileActivity> {
        }
    }
}
