/*
 * Makes AddressPickerListFragment injectable via Dagger Android's support path. The nested
 * subcomponent's builder is bound into the androidx Fragment injector-factory map, keyed by the
 * fragment class. An injection request for the fragment builds the subcomponent, which then
 * injects the fragment.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.fragment.AddressPickerListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AddressPickerBuildersModule_ContributeAddressPickerListFragment.AddressPickerListFragmentSubcomponent.class)
public abstract class AddressPickerBuildersModule_ContributeAddressPickerListFragment {
  private AddressPickerBuildersModule_ContributeAddressPickerListFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(AddressPickerListFragment.class)
  public abstract AndroidInjector.Factory<? extends Fragment> bindAddressPickerListFragmentFactory(
      AddressPickerListFragmentSubcomponent.Builder builder);

  /**
   * Without listed modules, the fragment can only receive bindings from the component that
   * contains this module.
   */
  @Subcomponent
  public interface AddressPickerListFragmentSubcomponent extends AndroidInjector<AddressPickerListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddressPickerListFragment> {
    }
  }
}
