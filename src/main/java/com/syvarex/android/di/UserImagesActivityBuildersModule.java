package com.syvarex.android.di;

/**
 * Has no bindings of its own; it scopes the user images page's fragment contributions.
 */
@dagger.Module
public abstract class UserImagesActivityBuildersModule
{
}
