/*
 * Connects SocialProfileActivity to Dagger's activity injection. The nested subcomponent builder
 * is bound into the AndroidInjector factory map under the activity's class key. The map uses that
 * builder whenever an instance of the activity is injected.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.social.profile.SocialProfileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeSocialProfileActivity.SocialProfileActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeSocialProfileActivity {

    /**
     * The private constructor prevents instantiation or subclassing of the module.
     */
    private ActivityBuilder_ContributeSocialProfileActivity(){}

    @Binds
    @IntoMap
    @ActivityKey(SocialProfileActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindFactory(SocialProfileActivitySubcomponent.Builder builder);

    /**
     * Lists no modules and draws only on the parent component's bindings.
     */
    @Subcomponent
    public interface SocialProfileActivitySubcomponent extends AndroidInjector<SocialProfileActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SocialProfileActivity>{}
    }

}
