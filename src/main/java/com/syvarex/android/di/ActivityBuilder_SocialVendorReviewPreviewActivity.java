/*
 * Lets dagger.android inject SocialVendorReviewPreviewActivity. The module declares a subcomponent
 * that installs no modules and binds its builder into the multibound activity injector factory map
 * under the activity's class key.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.social.vendor.review.preview.SocialVendorReviewPreviewActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {
                ActivityBuilder_SocialVendorReviewPreviewActivity.SocialVendorReviewPreviewActivitySubcomponent.class
        }
)
public abstract class ActivityBuilder_SocialVendorReviewPreviewActivity {
    private ActivityBuilder_SocialVendorReviewPreviewActivity() {
    }

    // Because no modules are listed, this subcomponent resolves the activity's dependencies from
    // its parent component alone.
    @Subcomponent
    public interface SocialVendorReviewPreviewActivitySubcomponent extends AndroidInjector<SocialVendorReviewPreviewActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SocialVendorReviewPreviewActivity> {
        }
    }

    // The key and the subcomponent's type argument name the same class, so the map lookup finds
    // this builder.
    @Binds
    @IntoMap
    @ActivityKey(SocialVendorReviewPreviewActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindSocialVendorReviewPreviewActivityInjectorFactory(SocialVendorReviewPreviewActivitySubcomponent.Builder builder);

}
