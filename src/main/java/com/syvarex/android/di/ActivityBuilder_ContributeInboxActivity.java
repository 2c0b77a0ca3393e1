/*
 * Makes InboxActivity injectable: a subcomponent is declared for it, and the subcomponent's
 * builder goes into the factory map keyed by activity class.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.InboxActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeInboxActivity.InboxActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeInboxActivity {
    private ActivityBuilder_ContributeInboxActivity() {
    }

    /**
     * A second entry with the InboxActivity key would be a Dagger duplicate-key error.
     */
    @Binds
    @IntoMap
    @ActivityKey(InboxActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindInboxActivityInjectorFactory(
            InboxActivitySubcomponent.Builder builder);

    /**
     * No modules, so injection uses parent-component bindings only.
     */
    @Subcomponent
    public interface InboxActivitySubcomponent extends AndroidInjector<InboxActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<InboxActivity> {
        }
    }
}
