/*
 * Makes SocialAddVendorPhotoActivity injectable through Dagger. bindFactory places the nested
 * subcomponent builder in the map of AndroidInjector factories, keyed by the activity class. Each
 * instance of that activity then receives an injector built from that subcomponent.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.social.vendor.photo.add.SocialAddVendorPhotoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeSocialAddVendorPhotoActivity.SocialAddVendorPhotoActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeSocialAddVendorPhotoActivity {

    /**
     * The private constructor means this abstract module can be neither instantiated nor
     * subclassed.
     */
    private ActivityBuilder_ContributeSocialAddVendorPhotoActivity(){}

    @Binds
    @IntoMap
    @ActivityKey(SocialAddVendorPhotoActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindFactory(SocialAddVendorPhotoActivitySubcomponent.Builder builder);

    /**
     * The empty module list limits this injector to bindings inherited from the parent component.
     */
    @Subcomponent
    public interface SocialAddVendorPhotoActivitySubcomponent extends AndroidInjector<SocialAddVendorPhotoActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SocialAddVendorPhotoActivity>{}
    }

}
