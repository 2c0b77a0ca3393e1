/*
 * Stand-in for dagger-android's ServiceKey (dropped from the served dagger-android): the map key
 * of a service's injector factory.
 */
package dagger.android;

import static java.lang.annotation.ElementType.METHOD;

import android.app.Service;

import dagger.MapKey;

import java.lang.annotation.Documented;
import java.lang.annotation.Target;

@MapKey
@Target(METHOD)
@Documented
public @interface ServiceKey {
    Class<? extends Service> value();
}
