/*
 * Stand-in for dagger-android's ActivityKey (dropped from the served dagger-android): the map key
 * of an activity's injector factory.
 */
package dagger.android;

import static java.lang.annotation.ElementType.METHOD;

import android.app.Activity;

import dagger.MapKey;

import java.lang.annotation.Documented;
import java.lang.annotation.Target;

@MapKey
@Target(METHOD)
@Documented
public @interface ActivityKey {
    Class<? extends Activity> value();
}
