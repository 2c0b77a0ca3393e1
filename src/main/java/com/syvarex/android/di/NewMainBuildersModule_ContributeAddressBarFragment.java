/*
 * Registers AddressBarFragment with dagger-android. The module declares a subcomponent for the
 * fragment, and its builder is bound into the fragment-injector map under the fragment's class.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.fragment.AddressBarFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = NewMainBuildersModule_ContributeAddressBarFragment.AddressBarFragmentSubcomponent.class)
public abstract class NewMainBuildersModule_ContributeAddressBarFragment
{
    private NewMainBuildersModule_ContributeAddressBarFragment()
    {

    }

    /**
     * Dagger rejects two entries under this same key within one map, so the component installing
     * this module must receive no other binding for it.
     */
    @Binds
    @IntoMap
    @FragmentKey(AddressBarFragment.class)
    public abstract AndroidInjector.Factory<? extends Fragment> bindAddressBarFragmentFactory(AddressBarFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface AddressBarFragmentSubcomponent extends AndroidInjector<AddressBarFragment>
    {
        /**
         * The builder receives the fragment instance and then builds its injector.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AddressBarFragment>
        {

        }
    }
}
