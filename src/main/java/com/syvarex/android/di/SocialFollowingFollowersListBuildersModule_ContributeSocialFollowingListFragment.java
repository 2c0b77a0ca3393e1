/*
 * Registers SocialFollowingListFragment with dagger.android. A module-free subcomponent is
 * declared for the fragment, and its builder is bound into the androidx fragment injector factory
 * map keyed by SocialFollowingListFragment's class.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.social.profile.follow.SocialFollowingListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {
                SocialFollowingFollowersListBuildersModule_ContributeSocialFollowingListFragment.SocialFollowingListFragmentSubcomponent.class
        }
)
public abstract class SocialFollowingFollowersListBuildersModule_ContributeSocialFollowingListFragment {
    private SocialFollowingFollowersListBuildersModule_ContributeSocialFollowingListFragment() {
    }

    // The subcomponent adds no bindings of its own, so injection succeeds only if the parent graph
    // supplies everything the fragment needs.
    @Subcomponent
    public interface SocialFollowingListFragmentSubcomponent extends AndroidInjector<SocialFollowingListFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SocialFollowingListFragment> {
        }
    }

    // This builder is the value the fragment injector map returns for SocialFollowingListFragment.
    @Binds
    @IntoMap
    @FragmentKey(SocialFollowingListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindSocialFollowingListFragmentInjectorFactory(SocialFollowingListFragmentSubcomponent.Builder builder);

}
