/*
 * Declares an empty Dagger module that contributes no bindings of its own.
 */
package com.syvarex.android.di;

@dagger.Module
public abstract class BaseAddressBarActivityBuildersModule
{

}
