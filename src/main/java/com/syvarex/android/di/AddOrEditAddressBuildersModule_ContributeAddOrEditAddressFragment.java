/*
 * Lets AddOrEditAddressFragment be injected through Dagger Android's support path. The
 * subcomponent builder is bound into the map of androidx Fragment injector factories, keyed by the
 * fragment's class. An injection request for the fragment uses this entry to build the
 * subcomponent and inject it.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.fragment.AddOrEditAddressFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AddOrEditAddressBuildersModule_ContributeAddOrEditAddressFragment.AddOrEditAddressFragmentSubcomponent.class)
public abstract class AddOrEditAddressBuildersModule_ContributeAddOrEditAddressFragment {
  private AddOrEditAddressBuildersModule_ContributeAddOrEditAddressFragment() {}

  /**
   * The key is the concrete fragment class. Binding the same class twice into one map makes the
   * Dagger graph fail to build.
   */
  @Binds
  @IntoMap
  @FragmentKey(AddOrEditAddressFragment.class)
  public abstract AndroidInjector.Factory<? extends Fragment> bindAddOrEditAddressFragmentFactory(
      AddOrEditAddressFragmentSubcomponent.Builder builder);

  /**
   * No modules are installed, so the fragment receives only what the enclosing component provides.
   */
  @Subcomponent
  public interface AddOrEditAddressFragmentSubcomponent extends AndroidInjector<AddOrEditAddressFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<AddOrEditAddressFragment> {
    }
  }
}
