/*
 * Wires dependency injection for SocialBaseProfileActivity. The @Binds @IntoMap method puts the
 * nested subcomponent's builder into Dagger's multibound map of AndroidInjector factories, keyed
 * by the activity class. That builder later creates one injector for each activity instance.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.social.profile.SocialBaseProfileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeBaseSocialProfileActivity.SocialBaseProfileActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeBaseSocialProfileActivity {

    /**
     * The private constructor stops this abstract module from being subclassed or instantiated.
     * Dagger only reads its annotations.
     */
    private ActivityBuilder_ContributeBaseSocialProfileActivity(){}

    @Binds
    @IntoMap
    @ActivityKey(SocialBaseProfileActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindFactory(SocialBaseProfileActivitySubcomponent.Builder builder);

    /**
     * No modules are listed, so this injector offers only what the parent component provides.
     */
    @Subcomponent
    public interface SocialBaseProfileActivitySubcomponent extends AndroidInjector<SocialBaseProfileActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SocialBaseProfileActivity>{}
    }

}
