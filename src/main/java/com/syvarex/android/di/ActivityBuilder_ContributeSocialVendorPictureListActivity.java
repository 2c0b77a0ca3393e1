/*
 * Lets Dagger inject SocialVendorPictureListActivity. bindFactory adds the nested subcomponent
 * builder to the multibound map of AndroidInjector factories, keyed by the activity class. That
 * builder produces a separate injector for each instance of the activity.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.social.vendor.photo.list.SocialVendorPictureListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeSocialVendorPictureListActivity.SocialVendorPictureListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeSocialVendorPictureListActivity {

    /**
     * The private constructor prevents this module class from being created or subclassed.
     */
    private ActivityBuilder_ContributeSocialVendorPictureListActivity(){}

    @Binds
    @IntoMap
    @ActivityKey(SocialVendorPictureListActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindFactory(SocialVendorPictureListActivitySubcomponent.Builder builder);

    /**
     * No modules are installed, so only bindings inherited from the parent component are
     * available.
     */
    @Subcomponent
    public interface SocialVendorPictureListActivitySubcomponent extends AndroidInjector<SocialVendorPictureListActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SocialVendorPictureListActivity>{}

    }

}
