/*
 * Dagger module that supplies DeeplinkRepositoryImpl wherever a DeeplinkRepository is injected.
 */
package com.syvarex.android.di

import com.syvarex.android.repository.DeeplinkRepository
import com.syvarex.android.repository.DeeplinkRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
abstract class RepositoryModule {

    @Binds
    abstract fun bindDeeplinkRepository(impl: DeeplinkRepositoryImpl): DeeplinkRepository

}
