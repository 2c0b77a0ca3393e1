/*
 * Lets dagger.android inject SocialFeedActivity. A subcomponent with no modules of its own is
 * declared here, and its builder is bound into the multibound map of activity injector factories
 * under the SocialFeedActivity class key.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.social.profile.feed.SocialFeedActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {
                ActivityBuilder_SocialFeedActivity.SocialFeedActivitySubcomponent.class
        }
)
public abstract class ActivityBuilder_SocialFeedActivity {
    private ActivityBuilder_SocialFeedActivity() {
    }

    @Subcomponent
    public interface SocialFeedActivitySubcomponent extends AndroidInjector<SocialFeedActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SocialFeedActivity> {
        }
    }

    // @Binds has no body: Dagger hands the builder over directly as the map entry.
    @Binds
    @IntoMap
    @ActivityKey(SocialFeedActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindSocialFeedActivityInjectorFactory(SocialFeedActivitySubcomponent.Builder builder);

}
