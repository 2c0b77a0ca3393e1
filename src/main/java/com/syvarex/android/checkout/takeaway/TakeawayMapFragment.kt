/*
 * Shows a dialog with a fixed map that marks a restaurant and a user location and joins them with
 * a curved arc overlay. newInstance packs the name and both coordinates into arguments, which
 * checkPassedData reads back into lateinit fields. onViewCreated computes the arc into routePoints
 * and then requests the map asynchronously. When the map is ready it places both markers, and once
 * tiles have loaded it fits the camera to the arc and draws it, redrawing after the zoom animation
 * ends. Tapping the map opens the restaurant position in an external maps app.
 */
package com.syvarex.android.checkout.takeaway

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.amalbit.trail.Route
import com.amalbit.trail.RouteOverlayView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.SphericalUtil
import com.syvarex.android.R
import com.syvarex.android.api.managers.UserManager
import com.syvarex.android.fragment.BaseDialogFragment
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.view.LocaleAwareTextView
import javax.inject.Inject

class TakeawayMapFragment : BaseDialogFragment(), OnMapReadyCallback {
    /**
     * Filled by buildArcPoints, then read by zoomToRoute for camera bounds and by drawArcRoute for
     * the overlay.
     */
    private val routePoints = ArrayList<LatLng>()
    private lateinit var map: GoogleMap
    private lateinit var name: String
    private lateinit var restaurantLatLng: LatLng
    private lateinit var userLatLng: LatLng

    private lateinit var closeImage: ImageView
    private lateinit var mapOverlayView: RouteOverlayView
    private lateinit var mapView: MapView
    private lateinit var nameText: LocaleAwareTextView
    private lateinit var shadowLayout: FrameLayout

    /**
     * Removes existing routes first, so calling this both from onMapLoaded and after the zoom
     * animation leaves one arc. The current camera position and projection are captured at call
     * time to place the arc on screen, so it needs map to be assigned and the fragment attached
     * for context!!.
     */
    fun drawArcRoute() {
        this.mapOverlayView.removeRoutes()
        Route.Builder(this.mapOverlayView)
                .setRouteType(RouteOverlayView.RouteType.ARC)
                .setCameraPosition(this.map.cameraPosition)
                .setProjection(this.map.projection)
                .setLatLngs(this.routePoints)
                .setBottomLayerColor(ContextCompat.getColor(context!!, R.color.colorPrimary))
                .setTopLayerColor(Color.BLACK)
                .setRouteShadowColor(ContextCompat.getColor(context!!, R.color.greyish_brown_opacity))
                .create()

    }

    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    fun closeDialog() {
        super.dismiss()
    }

    /**
     * Each field is set only when its key is present; a missing key leaves the lateinit unset, so
     * later reads throw UninitializedPropertyAccessException. A present key holding null fails at
     * !!.
     */
    override fun checkPassedData() {
        super.checkPassedData()
        val arg = arguments
        arg?.let {
            if (arg.containsKey(RESTAURANT_LOCATION)) {
                restaurantLatLng = arg.getParcelable(RESTAURANT_LOCATION)!!
            }
            if (arg.containsKey(USER_LOCATION)) {
                userLatLng = arg.getParcelable(USER_LOCATION)!!
            }
            if (arg.containsKey(NAME)) {
                name = arg.getString(NAME, "")
            }

        }
    }

    // Builds a circular arc of 101 points between the two locations; k sets how far the arc bends.
    fun buildArcPoints(start: LatLng, end: LatLng, k: Double): ArrayList<LatLng> {
        val distance = SphericalUtil.computeDistanceBetween(start, end)
        val heading = SphericalUtil.computeHeading(start, end)

        // Midpoint of the chord, found by going half the distance along the start-to-end heading.
        val midPoint = SphericalUtil.computeOffset(start, distance * 0.5, heading)

        // With half chord c = distance/2 and arc height k·c, the radius is c(1+k²)/(2k). For
        // example, k = 0.5 and 1000 m give c = 500 and radius 625 m.
        val radius = ((1 + (k * k)) * distance * 0.5) / (2.0 * k)
        // The center sits r − k·c from the midpoint, which is c(1−k²)/(2k), at right angles to the
        // travel heading. In the example that is 375 m, so the arc rises 625 − 375 = 250 m on the
        // side opposite the center.
        val center = SphericalUtil.computeOffset(midPoint, (1 - (k * k)) * distance * 0.5 / (2.0 * k), heading + 90.0)

        val polyLine = PolylineOptions()
        val latStart = SphericalUtil.computeHeading(center, start)
        val latEnd = SphericalUtil.computeHeading(center, end)
        // Wraps the heading difference into [-180, 180) so the sweep goes the shorter way, then
        // splits it into 100 steps. For example, 170 to -170 gives -340 → 200 → 20, so each step
        // is 0.2°.
        val latStep = (((latEnd - latStart) % 360 + 540) % 360 - 180) / 100

        // The inclusive range yields 101 points, the first at the start heading and the last at
        // the end heading.
        for (i in 0..100) {
            val lat = latStart + latStep * i
            val polyPoint = SphericalUtil.computeOffset(center, radius, lat)
            polyLine.add(polyPoint)

            this.routePoints.add(polyPoint)
        }
        // Returns the shared field itself, not a separate list.
        return this.routePoints
    }

    /**
     * Fits the camera to the bounds of every point, with 100 px padding, over a 200 ms animation.
     * Moving the camera changes the projection, so the arc is redrawn when the animation finishes.
     * A cancelled animation does nothing, which leaves the arc drawn for the earlier camera.
     */
    fun zoomToRoute(lstLatLngRoute: List<LatLng>?) {
        if (this.map == null || lstLatLngRoute == null || lstLatLngRoute.isEmpty()) return
        val boundsBuilder: LatLngBounds.Builder = LatLngBounds.Builder()
        for (latLngPoint in lstLatLngRoute) boundsBuilder.include(latLngPoint)
        val routePadding = 100
        val latLngBounds = boundsBuilder.build()
        this.map.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, routePadding),
                200, object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                drawArcRoute()
            }

            override fun onCancel() {

            }
        })
    }

    /**
     * Views must be bound here before initializeUiComponent and the lifecycle forwards use them.
     */
    override fun initUiFields(view: View) {
        this.mapView = view.findViewById(R.id.map)
        this.shadowLayout = view.findViewById(R.id.shadowLyt)
        this.mapOverlayView = view.findViewById(R.id.mapOverlayView)
        this.closeImage = view.findViewById(R.id.imgClose)
        this.nameText = view.findViewById(R.id.nameTxt)
    }

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(TakeawayMapFragment::class.java))
        this.closeImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                closeDialog()
            }
        })
        // Needs name to have been read from the NAME argument, or the lateinit read throws.
        this.nameText.text = name
    }

    /**
     * Dims the content behind by 0.8, uses a slide animation, and makes the status bar transparent
     * on API 21+, where statusBarColor exists.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (null != dialog.window) {
            dialog.window!!.attributes.windowAnimations = R.style.FragmentDialogSlideInDownToUp
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog.window!!.setDimAmount(0.8f)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog.window!!.statusBarColor = ContextCompat.getColor(dialog.context, android.R.color.transparent)
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_takeaway_map, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    /**
     * All gestures are off, so the user cannot pan or zoom the map; only the camera moves from
     * zoomToRoute change the view.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isCompassEnabled = false

        map.uiSettings.isScrollGesturesEnabled = false
        map.uiSettings.isRotateGesturesEnabled = false
        map.uiSettings.setAllGesturesEnabled(false)
        val restaurantMarker = MarkerOptions().position(restaurantLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.pin_restaurant_takeaway))
        val userMarker = MarkerOptions().position(userLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.pin_user_takeaway))
        map.addMarker(userMarker)
        map.addMarker(restaurantMarker)
        // The bounds-based camera update needs the map view laid out, so fitting and drawing wait
        // for the loaded callback.
        map.setOnMapLoadedCallback(object : GoogleMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
                map.setPadding(0, 0, 0, 0)
                mapOverlayView.removeRoutes()
                zoomToRoute(routePoints)
                // Draws at once for the current camera; zoomToRoute redraws it again after its
                // animation.
                drawArcRoute()
                // Replaces any camera-move listener with one that ignores moves.
                map.setOnCameraMoveListener(NoOpCameraMoveListener)
            }
        })
        map.setOnMapClickListener(object : GoogleMap.OnMapClickListener {
            override fun onMapClick(p0: LatLng?) {
                // A geo URI with 0,0 and the restaurant coordinates as the query. If no app can
                // handle it, the failure is caught and only printed.
                val geoUri = "geo:0,0?q=" + restaurantLatLng.latitude + "," + restaurantLatLng.longitude
                val mapIntent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(geoUri))
                try {
                    startActivity(mapIntent)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()

    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    /**
     * Builds the arc from user to restaurant with k = 0.5 before the map is requested, so
     * routePoints is ready by the time onMapLoaded runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buildArcPoints(userLatLng, restaurantLatLng, 0.5)
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)
        shadowLayout.visibility = View.VISIBLE
    }

    companion object {
        val RESTAURANT_LOCATION = "RESTAURANT_LOCATION"
        val USER_LOCATION = "USER_LOCATION"
        val NAME = "NAME"

        /**
         * Stores the values under the companion keys that checkPassedData reads back.
         */
        fun newInstance(name: String, restaurant: LatLng, user: LatLng): TakeawayMapFragment {
            val fragment = TakeawayMapFragment()
            val args = Bundle()
            args.putParcelable(RESTAURANT_LOCATION, restaurant)
            args.putParcelable(USER_LOCATION, user)
            args.putString(NAME, name)
            fragment.arguments = args
            return fragment
        }
    }
}
