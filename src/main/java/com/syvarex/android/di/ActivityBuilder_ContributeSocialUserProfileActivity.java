/*
 * Registers SocialUserProfileActivity with Dagger. The @Binds @IntoMap method stores the nested
 * subcomponent builder as the AndroidInjector factory for that class in the multibound map. Each
 * activity instance gets an injector built from it.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.social.profile.SocialUserProfileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeSocialUserProfileActivity.SocialUserProfileActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeSocialUserProfileActivity {

    /**
     * The private constructor keeps this abstract module from being instantiated or extended.
     */
    private ActivityBuilder_ContributeSocialUserProfileActivity(){}

    @Binds
    @IntoMap
    @ActivityKey(SocialUserProfileActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindFactory(SocialUserProfileActivitySubcomponent.Builder builder);

    /**
     * Without listed modules, this injector uses only parent component bindings.
     */
    @Subcomponent
    public interface SocialUserProfileActivitySubcomponent extends AndroidInjector<SocialUserProfileActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SocialUserProfileActivity>{}
    }
}
