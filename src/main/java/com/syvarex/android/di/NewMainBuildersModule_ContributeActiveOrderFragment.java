/*
 * Registers ActiveOrderFragment with dagger-android. A subcomponent injects the fragment, and its
 * builder is added to the fragment-injector map under the fragment's class so injection can find
 * it.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.main.reorder.active.ActiveOrderFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = NewMainBuildersModule_ContributeActiveOrderFragment.ActiveOrderFragmentSubcomponent.class)
public abstract class NewMainBuildersModule_ContributeActiveOrderFragment
{
    private NewMainBuildersModule_ContributeActiveOrderFragment()
    {

    }

    /**
     * The fragment class is the key. Dagger reports a duplicate binding if one map receives it
     * twice.
     */
    @Binds
    @IntoMap
    @FragmentKey(ActiveOrderFragment.class)
    public abstract AndroidInjector.Factory<? extends Fragment> bindActiveOrderFragmentFactory(ActiveOrderFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface ActiveOrderFragmentSubcomponent extends AndroidInjector<ActiveOrderFragment>
    {
        /**
         * The fragment instance is given to this builder before the subcomponent is built.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ActiveOrderFragment>
        {

        }
    }
}
