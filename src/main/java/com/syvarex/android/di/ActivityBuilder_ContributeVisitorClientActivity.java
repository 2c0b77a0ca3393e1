/*
 * Wires VisitorClientActivity into Dagger Android injection: its builder is bound under the
 * activity class in the injector map, and the dispatcher uses it to build a subcomponent per
 * activity instance.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.VisitorClientActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeVisitorClientActivity.VisitorClientActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeVisitorClientActivity {

    /**
     * Dagger uses this class only for its annotations, so the private constructor keeps it from
     * being instantiated.
     */
    private ActivityBuilder_ContributeVisitorClientActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(VisitorClientActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindVisitorClientInjectorFactory(VisitorClientActivitySubcomponent.Builder builder);

    /**
     * Without modules, this subcomponent supplies only inherited parent bindings and the activity
     * instance seeded by its builder.
     */
    @Subcomponent
    public interface VisitorClientActivitySubcomponent extends AndroidInjector<VisitorClientActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<VisitorClientActivity> {
        }
    }
}
