/*
 * Wires SocialMainSearchActivity into dagger.android by declaring a subcomponent for it and
 * binding that subcomponent's builder into the activity injector map under its class key. Only
 * this activity's subcomponent installs SocialSearchBuilderModule.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.social.search.SocialMainSearchActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {
                ActivityBuilder_SocialMainSearchActivity.SocialMainSearchActivitySubcomponent.class
        }
)
public abstract class ActivityBuilder_SocialMainSearchActivity {
    private ActivityBuilder_SocialMainSearchActivity() {
    }

    // Whatever SocialSearchBuilderModule binds is visible only within this activity's injection
    // scope and the scopes below it, not app-wide.
    @Subcomponent(modules = {SocialSearchBuilderModule.class})
    public interface SocialMainSearchActivitySubcomponent extends AndroidInjector<SocialMainSearchActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SocialMainSearchActivity> {
        }
    }

    // The map key must match the injector's type argument, or injection of the activity would find
    // no factory.
    @Binds
    @IntoMap
    @ActivityKey(SocialMainSearchActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindSocialMainSearchActivityInjectorFactory(SocialMainSearchActivitySubcomponent.Builder builder);

}
