/*
 * Declares the Dagger Android subcomponent for TestActivity and binds its builder, keyed by
 * TestActivity's class, into the map used to dispatch activity injection.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.TestActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeTestActivity.TestActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeTestActivity {

    private ActivityBuilder_ContributeTestActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(TestActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindTestInjectorFactory(TestActivitySubcomponent.Builder builder);

    /**
     * With no modules, this subcomponent injects only from bindings it inherits from the parent
     * component and the seeded activity instance.
     */
    @Subcomponent
    public interface TestActivitySubcomponent extends AndroidInjector<TestActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TestActivity> {
        }
    }
}
