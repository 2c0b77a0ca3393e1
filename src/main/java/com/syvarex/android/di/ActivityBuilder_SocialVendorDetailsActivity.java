/*
 * Gives SocialVendorDetailsActivity an injector in dagger.android. Its subcomponent installs
 * SocialVendorBuildersModule, and the subcomponent builder is bound into the activity injector map
 * keyed by SocialVendorDetailsActivity's class.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.social.vendor.SocialVendorDetailsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {
                ActivityBuilder_SocialVendorDetailsActivity.SocialVendorDetailsActivitySubcomponent.class
        }
)
public abstract class ActivityBuilder_SocialVendorDetailsActivity {
    private ActivityBuilder_SocialVendorDetailsActivity() {
    }

    // SocialVendorBuildersModule is installed only here, so its bindings reach this activity's
    // subcomponent but not sibling activities.
    @Subcomponent(modules = {SocialVendorBuildersModule.class})
    public interface SocialVendorDetailsActivitySubcomponent extends AndroidInjector<SocialVendorDetailsActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SocialVendorDetailsActivity> {
        }
    }

    // Dagger uses this builder as the factory value for the SocialVendorDetailsActivity key.
    @Binds
    @IntoMap
    @ActivityKey(SocialVendorDetailsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindSocialVendorDetailsActivityInjectorFactory(SocialVendorDetailsActivitySubcomponent.Builder builder);

}
