/*
 * Makes SocialVendorReviewActivity injectable through dagger.android. The module holds a
 * module-free subcomponent for that activity and binds the subcomponent's builder into the
 * activity injector map under its class key.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.social.vendor.review.create.SocialVendorReviewActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {
                ActivityBuilder_SocialVendorReviewActivity.SocialVendorReviewActivitySubcomponent.class
        }
)
public abstract class ActivityBuilder_SocialVendorReviewActivity {
    private ActivityBuilder_SocialVendorReviewActivity() {
    }

    // This subcomponent adds no bindings of its own, so every dependency of the activity must come
    // from the parent graph.
    @Subcomponent
    public interface SocialVendorReviewActivitySubcomponent extends AndroidInjector<SocialVendorReviewActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SocialVendorReviewActivity> {
        }
    }

    // Keyed by SocialVendorReviewActivity, the class the subcomponent injects.
    @Binds
    @IntoMap
    @ActivityKey(SocialVendorReviewActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindSocialVendorReviewActivityInjectorFactory(SocialVendorReviewActivitySubcomponent.Builder builder);

}
