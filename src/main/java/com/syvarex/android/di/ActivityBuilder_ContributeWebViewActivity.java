/*
 * Puts the WebViewActivity subcomponent factory into the class-keyed injector map, so
 * dagger.android can find it from the activity's class and inject that activity.
 */
package com.syvarex.android.di;

import com.syvarex.android.psa.WebViewActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeWebViewActivity.WebViewActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeWebViewActivity {
  private ActivityBuilder_ContributeWebViewActivity() {}

  @Binds
  @IntoMap
  @ClassKey(WebViewActivity.class)
  public abstract AndroidInjector.Factory<?> bindWebViewActivityInjectorFactory(
      WebViewActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
    /**
     * The body is empty because AndroidInjector.Factory already declares create(instance), which
     * builds a subcomponent bound to the given WebViewActivity.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WebViewActivity> {}
  }
}
