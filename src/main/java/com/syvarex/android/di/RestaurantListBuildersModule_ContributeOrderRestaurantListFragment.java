/*
 * Registers OrderRestaurantListFragment with dagger.android. The module declares a subcomponent
 * for that fragment with no modules of its own and binds the subcomponent builder into the
 * androidx fragment injector map under the fragment's class key.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.fragment.OrderRestaurantListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {
                RestaurantListBuildersModule_ContributeOrderRestaurantListFragment.OrderRestaurantListFragmentSubcomponent.class
        }
)
public abstract class RestaurantListBuildersModule_ContributeOrderRestaurantListFragment {
    private RestaurantListBuildersModule_ContributeOrderRestaurantListFragment() {
    }

    // The subcomponent lists no modules, so it relies entirely on bindings from the component that
    // installs this module.
    @Subcomponent
    public interface OrderRestaurantListFragmentSubcomponent extends AndroidInjector<OrderRestaurantListFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OrderRestaurantListFragment> {
        }
    }

    // The support FragmentKey matches the androidx Fragment bound type, and the map value is the
    // builder.
    @Binds
    @IntoMap
    @FragmentKey(OrderRestaurantListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindOrderRestaurantListFragmentInjectorFactory(OrderRestaurantListFragmentSubcomponent.Builder builder);

}
