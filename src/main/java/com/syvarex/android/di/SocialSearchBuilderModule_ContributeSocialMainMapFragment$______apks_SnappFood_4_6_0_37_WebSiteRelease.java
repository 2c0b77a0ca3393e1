package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.social.search.fragment.SocialMainMapFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

/**
 * Declares the subcomponent so Dagger builds it; the binding below makes its builder the injector
 * factory for SocialMainMapFragment.
 */
@dagger.Module(subcomponents = SocialSearchBuilderModule_ContributeSocialMainMapFragment$______apks_SnappFood_4_6_0_37_WebSiteRelease.SocialMainMapFragmentSubcomponent.class)
public abstract class SocialSearchBuilderModule_ContributeSocialMainMapFragment$______apks_SnappFood_4_6_0_37_WebSiteRelease {
  /**
   * Private constructor, because the class only carries Dagger declarations and is never
   * instantiated.
   */
  private SocialSearchBuilderModule_ContributeSocialMainMapFragment$______apks_SnappFood_4_6_0_37_WebSiteRelease() {}

  @Binds
  @IntoMap
  @FragmentKey(SocialMainMapFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindSocialMainMapFragment(
      SocialMainMapFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface SocialMainMapFragmentSubcomponent extends AndroidInjector<SocialMainMapFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SocialMainMapFragment> {}
  }
}
