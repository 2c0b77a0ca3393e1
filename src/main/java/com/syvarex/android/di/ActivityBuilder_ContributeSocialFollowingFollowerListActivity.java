/*
 * Registers SocialFollowingFollowerListActivity for Dagger injection. bindFactory inserts the
 * nested subcomponent builder into the multibound AndroidInjector factory map, keyed by the
 * activity class. The subcomponent then builds one injector per activity instance.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.social.profile.follow.SocialFollowingFollowerListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeSocialFollowingFollowerListActivity.SocialFollowingFollowerListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeSocialFollowingFollowerListActivity {

    /**
     * The private constructor stops this abstract module from being created or subclassed.
     */
    private ActivityBuilder_ContributeSocialFollowingFollowerListActivity(){}

    @Binds
    @IntoMap
    @ActivityKey(SocialFollowingFollowerListActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindFactory(SocialFollowingFollowerListActivitySubcomponent.Builder builder);

    /**
     * SocialFollowingFollowersListBuildersModule is installed in this subcomponent. Its bindings
     * are therefore reachable only from this activity's injector and not from the parent graph.
     */
    @Subcomponent(modules = { SocialFollowingFollowersListBuildersModule.class })
    public interface SocialFollowingFollowerListActivitySubcomponent extends AndroidInjector<SocialFollowingFollowerListActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SocialFollowingFollowerListActivity>{}
    }

}
