/*
 * Publishes the device location as LocationState values, starting fused location updates when the
 * first observer becomes active and removing them when none are left. Each start also fetches the
 * last-known fix, which is posted at once only if it is recent enough, while fresh fixes arrive
 * through locationCallback. Every result, success or failure, passes through setLocation. An
 * optional deadline, set by the observe…WithDeadline methods, posts a timed-out failure if no
 * result has reached setLocation first. The request objects and the settings builder are static,
 * so all instances share them.
 */
package com.syvarex.android.model;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.syvarex.android.helper.LocationHelper;
import com.syvarex.android.utils.PermissionUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class LocationLiveData extends MediatorLiveData<LocationState> {
    /**
     * Wait in milliseconds before a stale last-known fix is posted, giving a fresh fix the chance
     * to arrive first.
     */
    private static final int LAST_KNOWN_TIME_OUT = 3000;
    /**
     * Age limit in milliseconds, ten minutes, under which a last-known fix is posted at once.
     */
    private static final int LAST_KNOWN_VALIDITY_TIME = 600000;

    private static LocationRequest locationRequestHighAccuracy, locationRequestBalancedPowerAccuracy;
    private static LocationSettingsRequest.Builder builder;

    /**
     * True while a stale last-known fix may still be posted; requestLocation sets it and
     * setSuccessValue clears it, so whichever success comes first cancels the pending fallback.
     */
    private AtomicBoolean couldUseLastKnownLocation = new AtomicBoolean(true);

    private Runnable doWhenTimedOut = new Runnable() {
        @Override
        public void run() {
            Timber.e("doWhenTimedOut called.");
            // timedOut starts true and only ever becomes false, when setLocation runs. The failure
            // is therefore posted only if no result has reached setLocation on this instance
            // before the deadline, and later deadlines do nothing once one has.
            if (timedOut.compareAndSet(true, false)) {
                Timber.e("timeOut");
                setLocation(new LocationState(null, false, LocationState.FAILURE_TIMED_OUT));
            }
        }
    };

    private AtomicBoolean timedOut = new AtomicBoolean(true);

    private Handler handler = new Handler(Looper.getMainLooper());

    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
            Timber.e("location is %s", locationAvailability.isLocationAvailable() ? "available" : "unavailable");
        }

        @Override
        public void onLocationResult(LocationResult locationResult) {
            Timber.e("onLocationResult");

            // Fixes from the running update request are marked as not last-known, so setLocation
            // posts them without an age check.
            setLocation(new LocationState(locationResult.getLastLocation(), false, LocationState.SUCCESS));
        }
    };

    private Context context;

    public LocationLiveData(Context context) {
        this.context = context;
    }

    private static LocationRequest getLocationRequestBalancedPowerAccuracy() {
        if (locationRequestBalancedPowerAccuracy == null) {
            locationRequestBalancedPowerAccuracy = LocationRequest.create();
            locationRequestBalancedPowerAccuracy.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            locationRequestBalancedPowerAccuracy.setInterval(30 * 1000);
            locationRequestBalancedPowerAccuracy.setFastestInterval(5 * 1000);
        }
        return locationRequestBalancedPowerAccuracy;
    }

    private static LocationRequest getLocationRequestHighAccuracy() {
        if (locationRequestHighAccuracy == null) {
            locationRequestHighAccuracy = LocationRequest.create();
            locationRequestHighAccuracy.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequestHighAccuracy.setInterval(30 * 1000);
            locationRequestHighAccuracy.setFastestInterval(5 * 1000);
        }

        return locationRequestHighAccuracy;
    }

    /**
     * Built once and shared, covering both the high-accuracy and the balanced request; callers
     * receive the builder itself, not a built request.
     */
    public static LocationSettingsRequest.Builder getLocationSettingsRequest() {
        if (builder == null) {
            builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(getLocationRequestHighAccuracy())
                    .addLocationRequest(getLocationRequestBalancedPowerAccuracy())
                    .setAlwaysShow(true);
        }
        return builder;
    }

    private void logLocationTime(final Location location) {
        if (location == null) return;

        @SuppressLint("SimpleDateFormat") DateFormat simple = new SimpleDateFormat("yyyy/MM/dd , hh:mm:ss");
        Date result = new Date(location.getTime());

        Timber.e("Location lat:%s, long:%s ", String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        Timber.e(simple.format(result));
    }

    private void removeRequestLocation() {
        LocationServices.getFusedLocationProviderClient(context)
                .removeLocationUpdates(locationCallback);
    }

    @RequiresPermission(anyOf = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION})
    @SuppressLint("MissingPermission")
    private void requestLocation() {
        // Re-arms the stale fallback for this round of requests.
        couldUseLastKnownLocation.set(true);
        FusedLocationProviderClient mLocationClient = LocationServices.getFusedLocationProviderClient(context);
        // Updates every 30 s, at most every 5 s, delivered to locationCallback on the main thread.
        mLocationClient.requestLocationUpdates(getLocationRequestHighAccuracy(), locationCallback,
                Looper.getMainLooper());

        // Runs alongside the update request. A null last location is ignored and failures are only
        // logged, leaving the updates or the deadline to supply a result.
        mLocationClient.getLastLocation()
                .addOnSuccessListener((location) -> {

                    // to return location instantly
                    if (location != null) {
                        setLocation(new LocationState(location, true, LocationState.SUCCESS));
                    }
                })
                .addOnFailureListener((e) -> {
                    e.printStackTrace();
                    Timber.e("Getting last location throws an Unknown Exception. Message is: %s ", e.getMessage());
                });
    }

    private void setLocation(@NonNull final LocationState locationState) {
        // Any result, failure included, disarms a pending deadline timeout.
        timedOut.set(false);
        if (locationState.getState() != LocationState.SUCCESS) {
            // some error occurred
            postValue(locationState);
        } else {
            logLocationTime(locationState.getLocation());
            if (!locationState.isLastKnown()) {
                setSuccessValue(locationState);
            } else {
                // Example: a fix taken 4 minutes ago gives 240000 ms, under the limit, and is
                // posted at once; one taken 15 minutes ago gives 900000 ms and goes to the delayed
                // fallback. Math.abs also admits a fix time slightly ahead of the clock.
                long offset = System.currentTimeMillis() - locationState.getLocation().getTime(); //offset denotes how old the lastknown location was.

                // if the lastKnown Location is new enough just use it, o.w. try to get new Location.
                if (Math.abs(offset) < LAST_KNOWN_VALIDITY_TIME) {
                    setSuccessValue(locationState);
                } else {
                    // new Handler() binds to the calling thread's looper; compareAndSet(true,
                    // true) only reads the flag, so after 3000 ms the old fix is posted only if no
                    // success cleared it meanwhile.
                    new Handler().postDelayed(() -> {
                        // if no fresh location has arrived meanwhile, fall back to the old last known one.
                        if (couldUseLastKnownLocation.compareAndSet(true, true)) {
                            setSuccessValue(locationState);
                        }
                    }, LAST_KNOWN_TIME_OUT);
                }
            }
        }
    }

    private void setSuccessValue(LocationState locationState) {
        // Cleared before posting so a delayed stale fallback can no longer replace this result.
        couldUseLastKnownLocation.set(false);
        postValue(locationState);
        // cache location as well
        LocationHelper.with(context).saveLocation(locationState.getLatitude(), locationState.getLongitude());
    }

    public void observeForeverWithDeadline(@NonNull Observer<LocationState> observer, long deadline) {
        // deadline is in milliseconds from now. Posting the same Runnable twice schedules two
        // checks, but only the first can post a failure.
        handler.postDelayed(doWhenTimedOut, deadline);
        observeForever(observer);
    }

    public void observeWithDeadline(@NonNull LifecycleOwner owner, @NonNull Observer<LocationState> observer, long deadline) {
        handler.postDelayed(doWhenTimedOut, deadline);
        observe(owner, observer);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onActive() {
        super.onActive();
        Timber.e("Active");
        // Without location access, a not-available failure is posted and no updates are requested;
        // because it goes through setLocation it also disarms the deadline.
        if (!PermissionUtils.with(context).isLocationAvailable()) {
            // some error occurred
            setLocation(new LocationState(null, false, LocationState.FAILURE_NOT_AVAILABLE));
            return;
        }
        requestLocation();
    }

    @Override
    public void onInactive() {
        super.onInactive();
        // Stops the updates that onActive started once no active observer remains.
        removeRequestLocation();
        Timber.e("There is'nt any observer to observe location");
    }


}
