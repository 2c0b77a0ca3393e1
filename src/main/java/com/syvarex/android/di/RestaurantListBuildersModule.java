package com.syvarex.android.di;

/**
 * Holds no bindings of its own; the filter page and vendor list fragment contributions sit in sibling modules.
 */
@dagger.Module
public abstract class RestaurantListBuildersModule
{
}
