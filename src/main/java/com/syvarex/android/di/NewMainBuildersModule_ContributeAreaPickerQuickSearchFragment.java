/*
 * Makes AreaPickerQuickSearchFragment injectable through dagger-android. The nested subcomponent
 * is the fragment's injector, and the abstract binding places its builder in the map keyed by
 * fragment class, where the framework looks it up at injection time.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.fragment.AreaPickerQuickSearchFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = NewMainBuildersModule_ContributeAreaPickerQuickSearchFragment.AreaPickerQuickSearchFragmentSubcomponent.class)
public abstract class NewMainBuildersModule_ContributeAreaPickerQuickSearchFragment
{
    private NewMainBuildersModule_ContributeAreaPickerQuickSearchFragment()
    {

    }

    /**
     * The key is the fragment class. A second binding under the same key in one component's map is
     * a Dagger error.
     */
    @Binds
    @IntoMap
    @FragmentKey(AreaPickerQuickSearchFragment.class)
    public abstract AndroidInjector.Factory<? extends Fragment> bindAreaPickerQuickSearchFragmentFactory(AreaPickerQuickSearchFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface AreaPickerQuickSearchFragmentSubcomponent extends AndroidInjector<AreaPickerQuickSearchFragment>
    {
        /**
         * The builder takes the fragment instance before the subcomponent is created.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AreaPickerQuickSearchFragment>
        {

        }
    }
}
