/*
 * Provides the Dagger Android wiring for UserImagesActivity, declaring a subcomponent that injects
 * it and binding the subcomponent's builder into the map of activity injector factories under the
 * activity class.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.UserImagesActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeUserImagesActivity.UserImagesActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeUserImagesActivity {

    private ActivityBuilder_ContributeUserImagesActivity() {
    }

    /**
     * Binding the builder as the factory lets the dispatcher create a new subcomponent each time a
     * UserImagesActivity is injected.
     */
    @Binds
    @IntoMap
    @ActivityKey(UserImagesActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindUserImagesInjectorFactory(UserImagesActivitySubcomponent.Builder builder);

    /**
     * UserImagesActivityBuildersModule supplies extra bindings inside this activity's
     * subcomponent.
     */
    @Subcomponent(modules = {UserImagesActivityBuildersModule.class})
    public interface UserImagesActivitySubcomponent extends AndroidInjector<UserImagesActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UserImagesActivity> {
        }
    }
}
