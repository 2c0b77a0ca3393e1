/*
 * Wires ZooketProductDetailActivity into Dagger Android injection. The subcomponent builder is
 * added to the activity injector-factory map under the activity's class. Looking up that key
 * creates a fresh subcomponent, which injects the activity.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.zooket.productdetail.ZooketProductDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeZooketProductDetailActivity.ZooketProductDetailActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeZooketProductDetailActivity {
    /**
     * The class is private-constructed and abstract, so it is never instantiated; Dagger only
     * reads its annotated declarations.
     */
    private ActivityBuilder_ContributeZooketProductDetailActivity() {
    }

    @Binds
    @IntoMap
    @ActivityKey(ZooketProductDetailActivity.class)
    public abstract AndroidInjector.Factory<? extends Activity>
    bindZooketProductDetailActivityFactory(ZooketProductDetailActivitySubcomponent.Builder builder);

    /**
     * The module list is empty, so every dependency the activity asks for must come from the
     * parent component.
     */
    @Subcomponent()
    public interface ZooketProductDetailActivitySubcomponent extends AndroidInjector<ZooketProductDetailActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ZooketProductDetailActivity> {
        }
    }
}
