/*
 * Gives MessageViewActivity a dagger-android subcomponent and puts the subcomponent's builder into
 * the injector-factory map, keyed by the activity's class.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.MessageViewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeMessageViewActivity.MessageViewActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeMessageViewActivity {
    private ActivityBuilder_ContributeMessageViewActivity() {
    }

    /**
     * The dispatching injector finds this factory when the activity is injected.
     */
    @Binds
    @IntoMap
    @ActivityKey(MessageViewActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity> bindMessageViewActivityInjectorFactory(
            MessageViewActivitySubcomponent.Builder builder);

    /**
     * Without modules, injection relies on bindings from the parent component.
     */
    @Subcomponent
    public interface MessageViewActivitySubcomponent extends AndroidInjector<MessageViewActivity> {
        /**
         * Dagger supplies the implementation, which is seeded with the activity before build.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MessageViewActivity> {
        }
    }
}
