/*
 * Registers AreaPickerQuickSearchFragment with dagger.android. It declares a subcomponent for that
 * fragment and binds the subcomponent builder into the map of fragment injector factories keyed by
 * the fragment's class. Without this entry, injecting that fragment would find no factory for its
 * class.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.fragment.AreaPickerQuickSearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = SocialVendorBuildersModule_ContributeAreaPickerQuickSearchFragment.AreaPickerQuickSearchFragmentSubcomponent.class)
public abstract class SocialVendorBuildersModule_ContributeAreaPickerQuickSearchFragment {
    private SocialVendorBuildersModule_ContributeAreaPickerQuickSearchFragment() {}

    @Binds
    @IntoMap
    @FragmentKey(AreaPickerQuickSearchFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAreaPickerQuickSearchFragment(
            AreaPickerQuickSearchFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface AreaPickerQuickSearchFragmentSubcomponent
            extends AndroidInjector<AreaPickerQuickSearchFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AreaPickerQuickSearchFragment> {}
    }
}
