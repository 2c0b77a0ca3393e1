/*
 * Registers CouponPickerFragment with dagger-android through a dedicated subcomponent. The
 * subcomponent's builder is bound into the fragment-injector map, keyed by the fragment class.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.fragment.CouponPickerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BasketListBuildersModule_ContributeCouponPickerFragment.CouponPickerFragmentSubcomponent.class)
public abstract class BasketListBuildersModule_ContributeCouponPickerFragment
{
    private BasketListBuildersModule_ContributeCouponPickerFragment()
    {

    }

    /**
     * The map entry lets injection of CouponPickerFragment find this builder. Only one entry per
     * key is allowed in a single map.
     */
    @Binds
    @IntoMap
    @FragmentKey(CouponPickerFragment.class)
    public abstract AndroidInjector.Factory<? extends Fragment> bindCouponPickerFragmentFactory(CouponPickerFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface CouponPickerFragmentSubcomponent extends AndroidInjector<CouponPickerFragment>
    {
        /**
         * This builder inherits the seed-then-build steps from AndroidInjector.Builder.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CouponPickerFragment>
        {

        }
    }
}
