package com.syvarex.android.checkout.takeaway

import com.google.android.gms.maps.GoogleMap

/**
 * A camera move listener that does nothing.
 */
object NoOpCameraMoveListener : GoogleMap.OnCameraMoveListener {
    /**
     * Because this is an object, one shared instance serves every map it is set on.
     */
    override fun onCameraMove() = Unit
}
