/*
 * Adds SocialEditProfileActivity to Dagger's activity injection. Its subcomponent builder is bound
 * as the AndroidInjector factory for that activity class in the multibound map. The builder
 * creates a fresh injector each time an instance needs its dependencies.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.social.profile.SocialEditProfileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeSocialEditProfileActivity.SocialEditProfileActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeSocialEditProfileActivity {

    /**
     * The private constructor keeps the module from being instantiated or extended.
     */
    private ActivityBuilder_ContributeSocialEditProfileActivity(){}

    @Binds
    @IntoMap
    @ActivityKey(SocialEditProfileActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindFactory(SocialEditProfileActivitySubcomponent.Builder builder);

    /**
     * No extra modules are installed, so only parent component bindings are available here.
     */
    @Subcomponent
    public interface SocialEditProfileActivitySubcomponent extends AndroidInjector<SocialEditProfileActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SocialEditProfileActivity>{}
    }

}
