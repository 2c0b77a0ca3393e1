/*
 * Registers AddressBarFragment with dagger.android. It declares a subcomponent for that fragment
 * and binds its builder into the fragment injector-factory map under the AddressBarFragment key.
 * Installing this module is what lets that fragment be field-injected.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.fragment.AddressBarFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = SocialVendorBuildersModule_ContributeAddressBarFragment.AddressBarFragmentSubcomponent.class)
public abstract class SocialVendorBuildersModule_ContributeAddressBarFragment {
    private SocialVendorBuildersModule_ContributeAddressBarFragment() {}

    /**
     * The builder is a valid Factory because AndroidInjector.Builder implements that interface.
     * Dagger supplies the builder from the subcomponent listed on the module.
     */
    @Binds
    @IntoMap
    @FragmentKey(AddressBarFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAddressBarFragment(
            AddressBarFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface AddressBarFragmentSubcomponent
            extends AndroidInjector<AddressBarFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AddressBarFragment> {}
    }
}
