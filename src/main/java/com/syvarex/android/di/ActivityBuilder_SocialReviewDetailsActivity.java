/*
 * Registers SocialVendorReviewDetailsActivity with dagger.android. The module declares a
 * module-free subcomponent for that activity and binds its builder into the activity injector
 * factory map under the activity's class key. Looking up that key when the activity is injected
 * yields this builder.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.social.vendor.review.detail.SocialVendorReviewDetailsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {
                ActivityBuilder_SocialReviewDetailsActivity.SocialVendorReviewDetailsActivitySubcomponent.class
        }
)
public abstract class ActivityBuilder_SocialReviewDetailsActivity {
    private ActivityBuilder_SocialReviewDetailsActivity() {
    }

    // With no modules listed, this subcomponent sees only bindings inherited from its parent
    // component.
    @Subcomponent
    public interface SocialVendorReviewDetailsActivitySubcomponent extends AndroidInjector<SocialVendorReviewDetailsActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SocialVendorReviewDetailsActivity> {
        }
    }

    // The key names SocialVendorReviewDetailsActivity, which matches the subcomponent's injected
    // type.
    @Binds
    @IntoMap
    @ActivityKey(SocialVendorReviewDetailsActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindSocialVendorReviewDetailsActivityInjectorFactory(SocialVendorReviewDetailsActivitySubcomponent.Builder builder);

}
