/*
 * Registers BasketFragment with dagger-android. A subcomponent injects the fragment, and its
 * builder is bound into the fragment-injector map under the fragment's class.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.main.basket.BasketFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = NewMainBuildersModule_ContributeBasketFragment.BasketFragmentSubcomponent.class)
public abstract class NewMainBuildersModule_ContributeBasketFragment
{
    private NewMainBuildersModule_ContributeBasketFragment()
    {

    }

    /**
     * The entry is keyed by BasketFragment's class. Dagger rejects duplicate keys in one map.
     */
    @Binds
    @IntoMap
    @FragmentKey(BasketFragment.class)
    public abstract AndroidInjector.Factory<? extends Fragment> bindBasketFragmentFactory(BasketFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface BasketFragmentSubcomponent extends AndroidInjector<BasketFragment>
    {
        /**
         * The fragment instance is passed in before the injector is built.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BasketFragment>
        {

        }
    }
}
