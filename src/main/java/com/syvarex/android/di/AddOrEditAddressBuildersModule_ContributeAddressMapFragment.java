/*
 * Registers AddressMapFragment with Dagger Android's support injection. Its subcomponent builder
 * is placed in the androidx Fragment injector-factory map, keyed by the fragment class. Injecting
 * the fragment builds this subcomponent from that entry.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.fragment.AddressMapFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AddOrEditAddressBuildersModule_ContributeAddressMapFragment.AddressMapFragmentSubcomponent.class)
public abstract class AddOrEditAddressBuildersModule_ContributeAddressMapFragment {
  private AddOrEditAddressBuildersModule_ContributeAddressMapFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(AddressMapFragment.class)
  public abstract AndroidInjector.Factory<? extends Fragment> bindAddressMapFragmentFactory(
      AddressMapFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent has no modules of its own; every binding it uses comes from its parent.
   */
  @Subcomponent
  public interface AddressMapFragmentSubcomponent extends AndroidInjector<AddressMapFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddressMapFragment> {
    }
  }
}
