/*
 * Lets dagger.android inject SocialFollowerListFragment. The module declares a subcomponent for
 * that androidx fragment with no modules of its own and binds its builder into the fragment
 * injector factory map under the fragment's class key.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.social.profile.follow.SocialFollowerListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
        subcomponents = {
                SocialFollowingFollowersListBuildersModule_ContributeSocialFollowerListFragment.SocialFollowerListFragmentSubcomponent.class
        }
)
public abstract class SocialFollowingFollowersListBuildersModule_ContributeSocialFollowerListFragment {
    private SocialFollowingFollowersListBuildersModule_ContributeSocialFollowerListFragment() {
    }

    // With no modules listed, this subcomponent draws every dependency of the fragment from its
    // parent component.
    @Subcomponent
    public interface SocialFollowerListFragmentSubcomponent extends AndroidInjector<SocialFollowerListFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SocialFollowerListFragment> {
        }
    }

    // The support FragmentKey targets the androidx map, matching the Fragment bound type on the
    // return value.
    @Binds
    @IntoMap
    @FragmentKey(SocialFollowerListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindSocialFollowerListFragmentInjectorFactory(SocialFollowerListFragmentSubcomponent.Builder builder);

}
