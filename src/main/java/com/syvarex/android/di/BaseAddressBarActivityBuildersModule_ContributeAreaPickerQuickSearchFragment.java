/*
 * Makes AreaPickerQuickSearchFragment injectable through dagger-android. The nested subcomponent
 * defines the injector for that fragment, and the abstract binding places the subcomponent's
 * builder into the map keyed by fragment class, where the framework looks it up at injection time.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.fragment.AreaPickerQuickSearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BaseAddressBarActivityBuildersModule_ContributeAreaPickerQuickSearchFragment.AreaPickerQuickSearchFragmentSubcomponent.class)
public abstract class BaseAddressBarActivityBuildersModule_ContributeAreaPickerQuickSearchFragment
{
    private BaseAddressBarActivityBuildersModule_ContributeAreaPickerQuickSearchFragment()
    {

    }

    /**
     * The map key is the fragment class. A second contribution under the same key in one
     * component's map is a Dagger error.
     */
    @Binds
    @IntoMap
    @FragmentKey(AreaPickerQuickSearchFragment.class)
    public abstract AndroidInjector.Factory<? extends Fragment> bindAreaPickerQuickSearchFragmentFactory(AreaPickerQuickSearchFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface AreaPickerQuickSearchFragmentSubcomponent extends AndroidInjector<AreaPickerQuickSearchFragment>
    {
        /**
         * Extending AndroidInjector.Builder lets the builder receive the fragment instance before
         * the subcomponent is created.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AreaPickerQuickSearchFragment>
        {

        }
    }
}
