/*
 * Stand-in for dagger-android-support's HasSupportFragmentInjector (dropped from the served
 * dagger-android-support): a holder of the injector for its fragments.
 */
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

public interface HasSupportFragmentInjector {
    AndroidInjector<Fragment> supportFragmentInjector();
}
