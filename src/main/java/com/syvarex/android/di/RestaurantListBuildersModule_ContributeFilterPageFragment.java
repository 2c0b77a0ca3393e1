/*
 * Lets dagger.android inject the androidx FilterPageFragment. The module declares a module-free
 * subcomponent and binds its builder into the fragment injector factory map under
 * FilterPageFragment's class key. The fragment can be injected only in a graph that installs this
 * module.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.fragment.FilterPageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {
                RestaurantListBuildersModule_ContributeFilterPageFragment.FilterPageFragmentSubcomponent.class
        }
)
public abstract class RestaurantListBuildersModule_ContributeFilterPageFragment {
    private RestaurantListBuildersModule_ContributeFilterPageFragment() {
    }

    @Subcomponent
    public interface FilterPageFragmentSubcomponent extends AndroidInjector<FilterPageFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FilterPageFragment> {
        }
    }

    // FragmentKey from dagger.android.support keys the map of androidx Fragment injectors, not
    // framework fragments.
    @Binds
    @IntoMap
    @FragmentKey(FilterPageFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindFilterPageFragmentInjectorFactory(FilterPageFragmentSubcomponent.Builder builder);

}
