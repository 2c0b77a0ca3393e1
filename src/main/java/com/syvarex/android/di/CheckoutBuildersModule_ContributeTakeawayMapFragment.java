/*
 * Registers TakeawayMapFragment with dagger-android. A subcomponent injects that fragment, and its
 * builder is bound into the fragment-injector map keyed by the fragment's class.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.checkout.takeaway.TakeawayMapFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = CheckoutBuildersModule_ContributeTakeawayMapFragment.TakeawayMapFragmentSubcomponent.class)
public abstract class CheckoutBuildersModule_ContributeTakeawayMapFragment
{
    private CheckoutBuildersModule_ContributeTakeawayMapFragment()
    {

    }

    /**
     * The map entry lets injection of TakeawayMapFragment resolve to this builder. Dagger rejects
     * duplicate keys in one map.
     */
    @Binds
    @IntoMap
    @FragmentKey(TakeawayMapFragment.class)
    public abstract AndroidInjector.Factory<? extends Fragment> bindTakeawayMapFragmentFactory(TakeawayMapFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface TakeawayMapFragmentSubcomponent extends AndroidInjector<TakeawayMapFragment>
    {
        /**
         * The builder inherits from AndroidInjector.Builder, which takes the fragment instance
         * before the subcomponent is built.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<TakeawayMapFragment>
        {

        }
    }
}
