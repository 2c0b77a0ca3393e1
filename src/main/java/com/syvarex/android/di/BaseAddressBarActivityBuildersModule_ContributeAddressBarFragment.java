/*
 * Registers AddressBarFragment with dagger-android. A subcomponent is declared for the fragment,
 * and its builder is bound into the fragment-injector map under the fragment's class, so injecting
 * that fragment is routed here.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.fragment.AddressBarFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BaseAddressBarActivityBuildersModule_ContributeAddressBarFragment.AddressBarFragmentSubcomponent.class)
public abstract class BaseAddressBarActivityBuildersModule_ContributeAddressBarFragment
{
    /**
     * The constructor is private so the module is never instantiated; Dagger reads only its
     * abstract binding.
     */
    private BaseAddressBarActivityBuildersModule_ContributeAddressBarFragment()
    {

    }

    /**
     * The builder is itself an AndroidInjector.Factory. Dagger rejects two entries under the same
     * key in one map.
     */
    @Binds
    @IntoMap
    @FragmentKey(AddressBarFragment.class)
    public abstract AndroidInjector.Factory<? extends Fragment> bindAddressBarFragmentFactory(AddressBarFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface AddressBarFragmentSubcomponent extends AndroidInjector<AddressBarFragment>
    {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AddressBarFragment>
        {

        }
    }
}
