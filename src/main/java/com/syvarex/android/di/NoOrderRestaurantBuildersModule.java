package com.syvarex.android.di;

/**
 * Has no bindings of its own; it scopes the vendor info page's fragment contributions.
 */
@dagger.Module
public abstract class NoOrderRestaurantBuildersModule
{
}
