package com.syvarex.android.di;

/**
 * Has no bindings of its own; it scopes the sign-in steps' fragment contributions.
 */
@dagger.Module
public abstract class UserAuthenticationBuildersModule
{
}
