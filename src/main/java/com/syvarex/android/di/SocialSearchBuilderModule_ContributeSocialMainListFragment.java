/*
 * Registers SocialMainListFragment with dagger.android. The module declares a subcomponent for
 * that androidx fragment that installs no modules and binds its builder into the fragment injector
 * factory map under the fragment's class key.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.social.search.fragment.SocialMainListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {
                SocialSearchBuilderModule_ContributeSocialMainListFragment.SocialMainListFragmentSubcomponent.class
        }
)
public abstract class SocialSearchBuilderModule_ContributeSocialMainListFragment {
    private SocialSearchBuilderModule_ContributeSocialMainListFragment() {
    }

    // Because no modules are listed, every binding this fragment needs must come from the
    // component that installs this module.
    @Subcomponent
    public interface SocialMainListFragmentSubcomponent extends AndroidInjector<SocialMainListFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SocialMainListFragment> {
        }
    }

    // The support FragmentKey matches the androidx Fragment map; the value is the subcomponent
    // builder.
    @Binds
    @IntoMap
    @FragmentKey(SocialMainListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindSocialMainListFragmentInjectorFactory(SocialMainListFragmentSubcomponent.Builder builder);

}
