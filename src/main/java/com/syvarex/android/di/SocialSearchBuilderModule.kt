/*
 * Dagger module in which each @ContributesAndroidInjector method makes Dagger generate a
 * subcomponent and injector for the returned fragment type. This covers the address bar, social
 * list and social map fragments, so each can receive its dependencies without hand-written
 * component wiring.
 */
package com.syvarex.android.di

import com.syvarex.android.fragment.AddressBarFragment
import com.syvarex.android.social.search.fragment.SocialMainListFragment
import com.syvarex.android.social.search.fragment.SocialMainMapFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class SocialSearchBuilderModule {

    @ContributesAndroidInjector
    internal abstract fun contributeAddressBarFragment(): AddressBarFragment

    @ContributesAndroidInjector
    internal abstract fun contributeSocialMainListFragment(): SocialMainListFragment

    @ContributesAndroidInjector
    internal abstract fun contributeSocialMainMapFragment(): SocialMainMapFragment
}
