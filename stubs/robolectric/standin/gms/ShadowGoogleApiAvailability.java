/*
 * Stand-in for Google Play services' presence on the phone (GoogleApiAvailability from
 * play-services-base): Play services is another program, which Robolectric does not provide, so
 * the app's check answers that it is there. The location services it would offer are the two
 * stand-ins beside this one.
 */
package standin.gms;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
