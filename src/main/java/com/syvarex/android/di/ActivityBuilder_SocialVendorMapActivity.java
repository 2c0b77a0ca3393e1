/*
 * Registers SocialVendorMapActivity with dagger.android. The module declares a subcomponent with
 * no extra modules and binds its builder into the activity injector factory map under
 * SocialVendorMapActivity's class key.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.social.vendor.SocialVendorMapActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {
                ActivityBuilder_SocialVendorMapActivity.SocialVendorMapActivitySubcomponent.class
        }
)
public abstract class ActivityBuilder_SocialVendorMapActivity {
    private ActivityBuilder_SocialVendorMapActivity() {
    }

    // Without its own modules, this subcomponent can inject only what its parent component already
    // provides.
    @Subcomponent
    public interface SocialVendorMapActivitySubcomponent extends AndroidInjector<SocialVendorMapActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SocialVendorMapActivity> {
        }
    }

    // Map entry: the key is the activity class and the value is the subcomponent builder.
    @Binds
    @IntoMap
    @ActivityKey(SocialVendorMapActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindSocialVendorMapActivityInjectorFactory(SocialVendorMapActivitySubcomponent.Builder builder);

}
