/*
 * Dagger module whose contributing method lets dagger.android generate a subcomponent that injects
 * RestaurantCommentListFragment.
 */
package com.syvarex.android.di

import com.syvarex.android.fragment.RestaurantCommentListFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class ZooketCommentListBuilderModule{
    @ContributesAndroidInjector
    internal abstract fun contributeCommentListFragment(): RestaurantCommentListFragment

}
