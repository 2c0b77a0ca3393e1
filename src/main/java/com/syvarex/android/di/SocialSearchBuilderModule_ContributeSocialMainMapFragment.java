/*
 * Registers SocialMainMapFragment with dagger.android: it declares a subcomponent for that
 * fragment and binds the subcomponent's builder into the multibound map of fragment injector
 * factories, keyed by the fragment class. The injection dispatcher then looks up this entry when a
 * SocialMainMapFragment is injected.
 */
package com.syvarex.android.di;

import androidx.fragment.app.Fragment;

import com.syvarex.android.social.search.fragment.SocialMainMapFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = SocialSearchBuilderModule_ContributeSocialMainMapFragment.SocialMainMapFragmentSubcomponent.class)
public abstract class SocialSearchBuilderModule_ContributeSocialMainMapFragment {
  private SocialSearchBuilderModule_ContributeSocialMainMapFragment() {}

  /**
   * No method body is needed because AndroidInjector.Builder implements AndroidInjector.Factory,
   * so Dagger can bind the builder directly as the map value.
   */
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
