/*
 * Publishes the device location as LiveData from one injected instance, using the Play services
 * fused location client. getSingleLocation and startLocationUpdates both go through initialize,
 * which sets the minimum displacement, creates the client once, drops any earlier registration and
 * asks for live updates and the last known location. Every result passes through setLocation,
 * which posts it and, unless watchMode is on, removes the callback, so a single request ends at
 * its first result.
 */
package com.syvarex.android.model

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class ObservableLocation @Inject constructor() : LiveData<LocationState>() {

    /**
     * Maps an accuracy level to the minimum displacement in metres; level 2 gives 1000, so updates
     * come only after moving 1 km, and any unlisted level falls back to 10.
     */
    val ACCURACIES = hashMapOf(0 to 1, 1 to 10, 2 to 1000, 3 to 3000)


    /**
     * A metre value, not a level.
     */
    var currentAccuracy = 10

    var googlePlayServicesLocationClient: FusedLocationProviderClient? = null

    var locationRequestInterval: LocationRequest? = null

    var watchMode = false

    private val locationCallback = object : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            super.onLocationAvailability(locationAvailability)

            Timber.e(
                "onLocationAvailability is %s",
                if (locationAvailability.isLocationAvailable) "available" else "unavailable"
            )

        }

        override fun onLocationResult(locationResult: LocationResult) {
            // false marks a live update; the cached last location is posted with true.
            setLocation(LocationState(locationResult.lastLocation, false, 1))
        }
    }

    /**
     * Built once and reused; smallestDisplacement is set from the current accuracy on every call.
     */
    private fun getLocationRequest(): LocationRequest? {
        if (locationRequestInterval == null) {
            locationRequestInterval = LocationRequest.create()
            locationRequestInterval?.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            // 10 * 60 * 1000 ms is ten minutes, the shortest gap between delivered updates.
            locationRequestInterval?.fastestInterval = 10 * 60 * 1000
        }
        // Reapplied on every call because the cached request outlives changes of accuracy.
        locationRequestInterval?.smallestDisplacement = currentAccuracy.toFloat()

        return locationRequestInterval
    }

    /**
     * stopLocationUpdates runs before the new request, so an earlier registration is removed; this
     * also resets watchMode to false.
     */
    private fun initialize(context: Context, accuracy: Int) {
        //  Initializing the current accuracy for the location
        currentAccuracy = if (ACCURACIES.containsKey(accuracy)) ACCURACIES[accuracy]!! else 10

        // Create FusedLocationProviderClient
        if (googlePlayServicesLocationClient == null)
            googlePlayServicesLocationClient = LocationServices.getFusedLocationProviderClient(context)

        // Unregister location updates
        stopLocationUpdates()

        // Request for location
        requestForLocation()
    }

    @SuppressLint("MissingPermission")
    private fun requestForLocation() {
        //  Request for location updates
        googlePlayServicesLocationClient?.run {
            requestLocationUpdates(getLocationRequest() ?: return, locationCallback, Looper.getMainLooper())
        }

        // To reach the last location of the user
        googlePlayServicesLocationClient?.lastLocation?.let { task ->
            fun handleLocation(location: Location?) {
                // A successful task can still hold no location, and then nothing is posted.
                location ?: return
                setLocation(LocationState(location, true, 1))
            }
            task.addOnSuccessListener(::handleLocation)
                .addOnFailureListener {
                    it.printStackTrace()
                    Timber.e("Getting last location throws an Unknown Exception. Message is: %s ", it.message)
                }
        }
    }

    private fun setLocation(locationState: LocationState) {
        // postValue works from any thread and hands the value to observers on the main thread.
        postValue(locationState)
        // A cached last location counts too, so in single mode it can end the request before any
        // live update arrives.
        if (!watchMode) stopLocationUpdates()
    }

    fun getSingleLocation(context: Context, accuracy: Int) {
        //  Initializes the location settings (setup accuracy, request for location)
        initialize(context, accuracy)
    }

    fun startLocationUpdates(context: Context, accuracy: Int) {
        //  Initializes the location settings (setup accuracy, request for location), then turns on watch mode
        initialize(context, accuracy);
        // Set after initialize because initialize's stopLocationUpdates call clears this flag.
        watchMode = true
    }

    fun stopLocationUpdates() {
        watchMode = false
        googlePlayServicesLocationClient?.removeLocationUpdates(locationCallback)
    }

}
