/*
 * Registers WebViewDialogActivity with Dagger Android by declaring a subcomponent that injects it
 * and binding that subcomponent's builder, keyed by the activity class, into the activity-injector
 * map.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.WebViewDialogActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeWebViewDialogActivity.WebViewDialogActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeWebViewDialogActivity {

    private ActivityBuilder_ContributeWebViewDialogActivity() {
    }

    /**
     * The declared return type is the generic factory because the map holds factories for many
     * activity types, and AndroidInjector.Builder already implements that factory interface.
     */
    @Binds
    @IntoMap
    @ActivityKey(WebViewDialogActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindWebViewDialogInjectorFactory(WebViewDialogActivitySubcomponent.Builder builder);

    /**
     * This subcomponent lists no modules and relies on parent bindings plus the seeded activity.
     */
    @Subcomponent
    public interface WebViewDialogActivitySubcomponent extends AndroidInjector<WebViewDialogActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WebViewDialogActivity> {
        }
    }
}
