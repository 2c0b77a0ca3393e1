/*
 * Stand-in for dagger-android-support's FragmentKey (dropped from the served
 * dagger-android-support): the map key of a fragment's injector factory.
 */
package dagger.android.support;

import static java.lang.annotation.ElementType.METHOD;

import androidx.fragment.app.Fragment;

import dagger.MapKey;

import java.lang.annotation.Documented;
import java.lang.annotation.Target;

@MapKey
@Target(METHOD)
@Documented
public @interface FragmentKey {
    Class<? extends Fragment> value();
}
