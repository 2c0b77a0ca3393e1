/*
 * Makes AddressBarFragment injectable through dagger.android. The module declares a subcomponent
 * for it without extra modules and binds that subcomponent's builder into the androidx fragment
 * injector map under AddressBarFragment's class key.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.fragment.AddressBarFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {
                SocialSearchBuilderModule_ContributeAddressBarFragment.AddressBarFragmentSubcomponent.class
        }
)
public abstract class SocialSearchBuilderModule_ContributeAddressBarFragment {
    private SocialSearchBuilderModule_ContributeAddressBarFragment() {
    }

    // Without modules of its own, this subcomponent resolves the fragment's dependencies from the
    // enclosing component.
    @Subcomponent
    public interface AddressBarFragmentSubcomponent extends AndroidInjector<AddressBarFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AddressBarFragment> {
        }
    }

    // The key is the fragment class, and the value is the builder Dagger uses to create the
    // subcomponent.
    @Binds
    @IntoMap
    @FragmentKey(AddressBarFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAddressBarFragmentInjectorFactory(AddressBarFragmentSubcomponent.Builder builder);

}
