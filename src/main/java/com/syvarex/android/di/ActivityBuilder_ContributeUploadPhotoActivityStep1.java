/*
 * Connects UploadPhotoActivityStep1 to Dagger Android by declaring a subcomponent for it and
 * binding the subcomponent's builder into the activity-injector map under that activity's class.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.UploadPhotoActivityStep1;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeUploadPhotoActivityStep1.UploadPhotoActivityStep1Subcomponent.class)
public abstract class ActivityBuilder_ContributeUploadPhotoActivityStep1 {

    private ActivityBuilder_ContributeUploadPhotoActivityStep1() {
    }

    /**
     * The step-one and step-two activities each have their own key and subcomponent, so they are
     * injected independently.
     */
    @Binds
    @IntoMap
    @ActivityKey(UploadPhotoActivityStep1.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindUploadPhotoStep1InjectorFactory(UploadPhotoActivityStep1Subcomponent.Builder builder);

    @Subcomponent
    public interface UploadPhotoActivityStep1Subcomponent extends AndroidInjector<UploadPhotoActivityStep1> {
        /**
         * The inherited create method seeds the activity instance and then builds the
         * subcomponent, making the activity itself available as a binding during injection.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UploadPhotoActivityStep1> {
        }
    }
}
