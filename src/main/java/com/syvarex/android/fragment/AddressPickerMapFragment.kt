/*
 * Shows the order manager's restaurant on an embedded MapView as a sized pin with a custom info
 * window holding its logo, title and address. onViewCreated starts the MapView, asks for the map
 * and builds the round logo transformation. onMapReady then centres the camera, adds the marker
 * and installs the info-window adapter and a camera-idle listener that reopens the window. The
 * fragment forwards host lifecycle calls to the MapView, and onPageAppear re-centres the camera.
 */
package com.syvarex.android.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.makeramen.roundedimageview.RoundedTransformationBuilder
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.di.Injectable
import com.syvarex.android.helper.ImageHelper
import com.syvarex.android.observable.ObservableOrderManager
import kotlinx.android.synthetic.main.fragment_address_picker_map.*
import javax.inject.Inject

class AddressPickerMapFragment : BaseFragment(),OnMapReadyCallback,Injectable {

    companion object {
        fun newInstance() = AddressPickerMapFragment().apply { arguments = Bundle() }
    }

    /**
     * Set in onViewCreated and read with !! by the info-window adapter.
     */
    var imageTrasformation: Transformation? = null
    var gMap: GoogleMap ?= null
    @Inject lateinit var observableOrderManager: ObservableOrderManager
    /**
     * Cleared by the first info-window render, so only that render attaches a Picasso callback.
     */
    var firstTimeShowingMarker = true

    /**
     * Reopens the marker's info window each time the camera stops, for example after the animation
     * started in onMapReady or onPageAppear.
     */
    class MarkerIdleListener(val marker:Marker): GoogleMap.OnCameraIdleListener {
        override fun onCameraIdle() {
           marker.showInfoWindow()
        }

    }

    override fun checkPassedData() {
        super.checkPassedData()
    }
    override fun initUiFields(view: View) {
        super.initUiFields(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_address_picker_map, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // MapView needs every host lifecycle call forwarded. onDestroyView has already forwarded
        // this while the view existed; here the view is gone and `?.` skips it.
        frg_addressPickerMap_mapView?.onDestroy()
    }

    /**
     * Keeps the map in gMap so onPageAppear can move the camera later.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.gMap = googleMap
        val lat = observableOrderManager.restaurant.lat
        val lon = observableOrderManager.restaurant.lon
        val cameraLatLng = LatLng(lat, lon)
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cameraLatLng, 13F))

        val width = MyApplication.convertDpToPixel(30f)
        val height = MyApplication.convertDpToPixel(40f)

        val vendorMarkerIcon = ImageHelper.resize(context, R.mipmap.pin_restaurant_open, width.toFloat(), height.toFloat())
        // The info-window anchor x of 0.5 centres the window on the icon. A y of 3 puts its anchor
        // three icon heights below the icon's top, about 120 dp for the 40 dp pin.
        val vendorMarker = googleMap.addMarker(MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(vendorMarkerIcon))
                .infoWindowAnchor(0.5f,3f)
                .position(cameraLatLng))
        // getInfoWindow always returns a view, so the map never uses getInfoContents.
        googleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker?): View? {
                // Inflates with the transparent theme and no parent, because the map draws the
                // returned view itself.
                val contextThemeWrapper = ContextThemeWrapper(context, R.style.TransparentTheme)
                val inflater = contextThemeWrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                val v: View = inflater.inflate(R.layout.layout_vendor_info_marker, null)
                val vendorRestaurant = observableOrderManager.restaurant

                val txtAddress = v.findViewById<TextView>(R.id.frg_addressPickerMap_txtAddress)
                val txtTitle = v.findViewById<TextView>(R.id.frg_addressPickerMap_txtTitle)
                val imgLogo = v.findViewById<ImageView>(R.id.frg_addressPickerMap_imgLogo)


                // A left-to-right mark is put in front of the title and address so that
                // mixed-direction text starts laid out left to right.
                txtTitle.text = "\u200E" + vendorRestaurant.title
                txtAddress.text = "\u200E" + vendorRestaurant.address

                // The map draws the window as a snapshot, so the logo appears only after a
                // re-show. A re-show calls this method again, and the flag stops that call from
                // loading with a callback and re-showing without end.
                if(firstTimeShowingMarker){
                    firstTimeShowingMarker = false
                    // Re-show the info window once the logo has loaded (or failed) so it is redrawn
                    Picasso.get().load(vendorRestaurant.logo).transform(imageTrasformation!!).into(imgLogo,object : Callback{
                        override fun onSuccess() {
                            vendorMarker.showInfoWindow()
                        }

                        override fun onError(e: Exception?) {
                            vendorMarker.showInfoWindow()
                        }

                    })
                }
                else{
                    Picasso.get().load(vendorRestaurant.logo).transform(imageTrasformation!!).into(imgLogo)
                }

                return v
            }

            override fun getInfoContents(marker: Marker?): View? {
                return null
            }

        })
        googleMap.setOnCameraIdleListener(MarkerIdleListener(vendorMarker))
    }

    /**
     * Re-centres on the restaurant each time the page appears. Before onMapReady, gMap is null and
     * nothing moves.
     */
    override fun onPageAppear() {
        val lat = observableOrderManager.restaurant.lat
        val lon = observableOrderManager.restaurant.lon
        val cameraLatLng = LatLng(lat, lon)
       gMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(cameraLatLng, 13F))
    }


    /**
     * The MapView needs pause and resume forwarded from the fragment.
     */
    override fun onPause() {
        super.onPause()
        frg_addressPickerMap_mapView?.onPause()
    }
    override fun onResume() {
        super.onResume()
        frg_addressPickerMap_mapView?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MapView.onCreate must run before getMapAsync, which later calls onMapReady on this
        // fragment.
        frg_addressPickerMap_mapView?.onCreate(savedInstanceState)
        frg_addressPickerMap_mapView?.getMapAsync(this)

        // The corner radius is half the info-window height, and oval(true) makes the logo a circle
        // with a 1 dp border.
        val radius = resources.getDimension(R.dimen.markerWindowInfoHeight)/2
        imageTrasformation= RoundedTransformationBuilder()
                .cornerRadiusDp(1,radius)
                .cornerRadiusDp(2,radius)
                .borderWidthDp(1f)
                .borderColor(Color.parseColor("#33000000"))
                .oval(true)
                .build()
    }

    /**
     * Destroys the MapView while its view still exists, before super tears the view down.
     */
    override fun onDestroyView() {
        frg_addressPickerMap_mapView?.onDestroy()
        super.onDestroyView()
    }

    override fun getPageTitle(): String? {
        return null
    }

}
