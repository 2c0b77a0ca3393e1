/*
 * Registers CouponFragment with dagger-android. A subcomponent injects the fragment, and its
 * builder enters the fragment-injector map under the fragment's class.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.fragment.CouponFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = NewMainBuildersModule_ContributeCouponFragment.CouponFragmentSubcomponent.class)
public abstract class NewMainBuildersModule_ContributeCouponFragment
{
    private NewMainBuildersModule_ContributeCouponFragment()
    {

    }

    /**
     * The key is CouponFragment's class. A duplicate key in the same map is rejected by Dagger.
     */
    @Binds
    @IntoMap
    @FragmentKey(CouponFragment.class)
    public abstract AndroidInjector.Factory<? extends Fragment> bindCouponFragmentFactory(CouponFragmentSubcomponent.Builder builder);

    @Subcomponent
    public interface CouponFragmentSubcomponent extends AndroidInjector<CouponFragment>
    {
        /**
         * The builder receives the fragment instance, then builds its injector.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CouponFragment>
        {

        }
    }
}
