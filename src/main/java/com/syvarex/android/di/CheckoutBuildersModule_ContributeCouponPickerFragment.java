/*
 * Registers CouponPickerFragment with dagger-android via its own subcomponent. The subcomponent's
 * builder is bound into the map keyed by fragment class, which dagger-android consults at
 * injection time.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.fragment.CouponPickerFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = CheckoutBuildersModule_ContributeCouponPickerFragment.CouponPickerFragmentSubcomponent.class)
public abstract class CheckoutBuildersModule_ContributeCouponPickerFragment
{
    private CheckoutBuildersModule_ContributeCouponPickerFragment()
    {

    }

    /**
     * Within any one component's map this key may appear only once, or Dagger reports a duplicate
     * binding.
     */
    @Binds
    @IntoMap
    @FragmentKey(CouponPickerFragment.class)
    public abstract AndroidInjector.Factory<? extends Fragment> bindCouponPickerFragmentFactory(CouponPickerFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface CouponPickerFragmentSubcomponent extends AndroidInjector<CouponPickerFragment>
    {
        /**
         * The fragment instance is passed in before the injector is built.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CouponPickerFragment>
        {

        }
    }
}
