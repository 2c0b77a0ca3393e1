/*
 * Registers CheckoutAddressFragment with dagger-android. A subcomponent injects the fragment, and
 * its builder enters the fragment-injector map under the fragment's class, where the framework
 * resolves it when the fragment asks to be injected.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.checkout.address.CheckoutAddressFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = CheckoutBuildersModule_ContributeCheckoutAddressFragment.CheckoutAddressFragmentSubcomponent.class)
public abstract class CheckoutBuildersModule_ContributeCheckoutAddressFragment
{
    private CheckoutBuildersModule_ContributeCheckoutAddressFragment()
    {

    }

    /**
     * The fragment class is the map key. Dagger rejects two bindings under the same key in one
     * map.
     */
    @Binds
    @IntoMap
    @FragmentKey(CheckoutAddressFragment.class)
    public abstract AndroidInjector.Factory<? extends Fragment> bindCheckoutAddressFragmentFactory(CheckoutAddressFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface CheckoutAddressFragmentSubcomponent extends AndroidInjector<CheckoutAddressFragment>
    {
        /**
         * The builder receives the fragment instance and then builds the subcomponent that injects
         * it.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CheckoutAddressFragment>
        {

        }
    }
}
