/*
 * Registers AddressPickerMapFragment for Dagger Android support injection. Its subcomponent
 * builder is bound into the androidx Fragment injector-factory map under the fragment's class.
 * When the fragment is injected, this entry creates the subcomponent that does the work.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.fragment.AddressPickerMapFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AddressPickerBuildersModule_ContributeAddressPickerMapFragment.AddressPickerMapFragmentSubcomponent.class)
public abstract class AddressPickerBuildersModule_ContributeAddressPickerMapFragment {
  private AddressPickerBuildersModule_ContributeAddressPickerMapFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(AddressPickerMapFragment.class)
  public abstract AndroidInjector.Factory<? extends Fragment> bindAddressPickerMapFragmentFactory(
      AddressPickerMapFragmentSubcomponent.Builder builder);

  /**
   * No modules are installed here, so dependencies come only from the parent component.
   */
  @Subcomponent
  public interface AddressPickerMapFragmentSubcomponent extends AndroidInjector<AddressPickerMapFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddressPickerMapFragment> {
    }
  }
}
