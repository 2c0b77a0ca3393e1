/*
 * Registers SocialVendorReviewListActivity with dagger.android. The module declares a subcomponent
 * for that activity with no modules of its own and binds that subcomponent's builder into the
 * activity injector factory map under the activity's class key.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.social.vendor.review.list.SocialVendorReviewListActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {
                ActivityBuilder_SocialVendorReviewListActivity.SocialVendorReviewListActivitySubcomponent.class
        }
)
public abstract class ActivityBuilder_SocialVendorReviewListActivity {
    private ActivityBuilder_SocialVendorReviewListActivity() {
    }

    // Only parent-graph bindings are available here, because the subcomponent lists no modules.
    @Subcomponent
    public interface SocialVendorReviewListActivitySubcomponent extends AndroidInjector<SocialVendorReviewListActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SocialVendorReviewListActivity> {
        }
    }

    // The builder becomes the map value looked up when SocialVendorReviewListActivity is injected.
    @Binds
    @IntoMap
    @ActivityKey(SocialVendorReviewListActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindSocialVendorReviewListActivityInjectorFactory(SocialVendorReviewListActivitySubcomponent.Builder builder);

}
