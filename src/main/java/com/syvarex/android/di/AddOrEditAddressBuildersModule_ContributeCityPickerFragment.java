/*
 * Adds CityPickerFragment to Dagger Android's support injection. The subcomponent builder goes
 * into the androidx Fragment injector-factory map under the fragment's class, and it is used when
 * that fragment asks to be injected.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.fragment.CityPickerFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AddOrEditAddressBuildersModule_ContributeCityPickerFragment.CityPickerFragmentSubcomponent.class)
public abstract class AddOrEditAddressBuildersModule_ContributeCityPickerFragment {
  private AddOrEditAddressBuildersModule_ContributeCityPickerFragment() {}

  /**
   * FragmentKey comes from the support package, which matches the androidx Fragment type in the
   * return value.
   */
  @Binds
  @IntoMap
  @FragmentKey(CityPickerFragment.class)
  public abstract AndroidInjector.Factory<? extends Fragment> bindCityPickerFragmentFactory(
      CityPickerFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface CityPickerFragmentSubcomponent extends AndroidInjector<CityPickerFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CityPickerFragment> {
    }
  }
}
