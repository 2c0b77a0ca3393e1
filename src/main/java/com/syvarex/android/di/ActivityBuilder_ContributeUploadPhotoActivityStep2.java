/*
 * Makes UploadPhotoActivityStep2 injectable: a per-activity subcomponent handles injection, and
 * its builder is contributed under the activity's class to the map that Dagger Android's
 * dispatcher consults.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.UploadPhotoActivityStep2;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeUploadPhotoActivityStep2.UploadPhotoActivityStep2Subcomponent.class)
public abstract class ActivityBuilder_ContributeUploadPhotoActivityStep2 {

    private ActivityBuilder_ContributeUploadPhotoActivityStep2() {
    }

    /**
     * Each key can appear only once in the map, so this is the single injector factory for
     * UploadPhotoActivityStep2 across the installed modules.
     */
    @Binds
    @IntoMap
    @ActivityKey(UploadPhotoActivityStep2.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindUploadPhotoStep2InjectorFactory(UploadPhotoActivityStep2Subcomponent.Builder builder);

    /**
     * No modules are listed, so this activity gets only inherited parent bindings and its own
     * seeded instance.
     */
    @Subcomponent
    public interface UploadPhotoActivityStep2Subcomponent extends AndroidInjector<UploadPhotoActivityStep2> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UploadPhotoActivityStep2> {
        }
    }
}
