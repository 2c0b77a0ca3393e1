/*
 * Publishes fused-provider locations as LiveData of LocationState from one injected instance. A
 * caller passes an accuracy index, which prepareLocationClient turns into a minimum displacement
 * in metres. It then creates the client on first use, cancels running updates, and requests new
 * updates plus the cached last location. Every fix goes through setLocation, which posts it and
 * removes the updates unless watchMode is set. So getSingleLocation ends after the first fix,
 * while startLocationUpdates keeps updates running.
 */
package com.syvarex.android.psa.model

import android.content.Context
import android.location.Location
import android.os.Looper
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnFailureListener
import com.syvarex.android.model.LocationState
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class ObservableLocation @Inject
constructor() : LiveData<LocationState>() {
    var googlePlayServicesLocationClient: FusedLocationProviderClient? = null
    var locationRequestInterval: LocationRequest? = null
    var watchMode: Boolean = false

    // Maps an accuracy index to a displacement in metres; for example, index 2 gives 1000.
    val ACCURACIES = hashMapOf(0 to 1, 1 to 10, 2 to 1000, 3 to 3000)
    // Fallback displacement used whenever the index is not a key of ACCURACIES.
    var currentAccuracy = 10

    private val locationCallback = object : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability?) {
            super.onLocationAvailability(locationAvailability)
            Timber.e("onLocationAvailability is %s",
                    if (locationAvailability!!.isLocationAvailable) "available" else "unavailable")
        }

        override fun onLocationResult(locationResult: LocationResult) {
            // Passes false here, where the cached-location path in requestLocation passes true.
            setLocation(LocationState(locationResult.lastLocation, false, LocationState.SUCCESS))
        }
    }

    private fun prepareLocationClient(context: Context, accuracy: Int) {
        // Resetting first makes an unknown index such as 7 give 10 instead of the previous call's
        // value.
        currentAccuracy = 10
        if (ACCURACIES.containsKey(accuracy)) {
            currentAccuracy = ACCURACIES[accuracy]!!
        }

        if (googlePlayServicesLocationClient == null)
            googlePlayServicesLocationClient = LocationServices.getFusedLocationProviderClient(context)

        // Drops any earlier registration of the same callback and clears watchMode before
        // registering again.
        stopLocationUpdates()
        requestLocation()
    }

    private fun requestLocation() {
        googlePlayServicesLocationClient?.requestLocationUpdates(createLocationRequest(), locationCallback, Looper.getMainLooper())
        // If there is no cached location, the result is null and nothing is posted; live updates
        // still arrive through the callback.
        googlePlayServicesLocationClient?.lastLocation?.addOnSuccessListener { location: Location? ->
            location?.let {
                setLocation(LocationState(location, true, LocationState.SUCCESS))
            }
        }?.addOnFailureListener(LastLocationFailureListener)
    }

    fun getSingleLocation(context: Context, accuracy: Int) = prepareLocationClient(context, accuracy)

    fun setLocation(locationState: LocationState) {
        postValue(locationState)
        // Outside watch mode, the first delivered fix, cached or live, ends the updates.
        if (!watchMode)
            stopLocationUpdates()
    }

    fun startLocationUpdates(context: Context, accuracy: Int) {
        prepareLocationClient(context, accuracy)
        // This is set only after prepareLocationClient, because that method's stopLocationUpdates
        // call resets the flag to false.
        watchMode = true
    }

    fun stopLocationUpdates() {
        watchMode = false
        googlePlayServicesLocationClient?.removeLocationUpdates(locationCallback)
    }

    private fun createLocationRequest(): LocationRequest? {
        // Built once and reused; smallestDisplacement takes the accuracy of each call.
        if (locationRequestInterval == null) {
            locationRequestInterval = LocationRequest.create()
            locationRequestInterval?.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            // 10 × 60000 = 600000 ms, so updates arrive no more often than every ten minutes.
            locationRequestInterval?.fastestInterval = 10 * DateUtils.MINUTE_IN_MILLIS
        }
        locationRequestInterval?.smallestDisplacement = currentAccuracy.toFloat()
        return locationRequestInterval
    }


    // A failure is only logged, so observers receive no LocationState for it.
    internal object LastLocationFailureListener : OnFailureListener {
        override fun onFailure(ex: Exception) {
            ex.printStackTrace()
            Timber.e("Getting last location throws an Unknown Exception. Message is: %s ", ex.message)
        }
    }
}
