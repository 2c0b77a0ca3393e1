/*
 * Stand-in for Google Play services' fused location provider (FusedLocationProviderClient from
 * play-services-location): the last location and the updates come from Android's own
 * LocationManager (the newest last-known fix of its providers; updates through the passive
 * provider, which passes on every provider's fixes), and removeLocationUpdates ends them. As in
 * Play services, the updates are kept by callback for the whole app, so any client can end them.
 */
package standin.gms;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient {

    @RealObject
    private FusedLocationProviderClient client;

    private static final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    @Resetter
    public static void reset() {
        listeners.clear();
    }

    private LocationManager locationManager() {
        return client.getApplicationContext().getSystemService(LocationManager.class);
    }

    @Implementation
    protected Task<Location> getLastLocation() {
        Location last = null;
        for (String provider : locationManager().getAllProviders()) {
            Location location = locationManager().getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime()))
                last = location;
        }
        return Tasks.forResult(last);
    }

    @Implementation
    protected Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        LocationListener listener = listeners.computeIfAbsent(callback,
                c -> location -> c.onLocationResult(LocationResult.create(Collections.singletonList(location))));
        locationManager().requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, request.getFastestInterval(),
                request.getSmallestDisplacement(), listener, looper != null ? looper : Looper.myLooper());
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null)
            locationManager().removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
