/*
 * Shows one social vendor on a map. starter puts the vendor code into the launch bundle, and
 * checkPassedData reads it back and loads the matching SocialVendor from ObjectBox by slug.
 * onMapReady then drops a titled marker at that vendor's location and zooms to it. The map view
 * gets onCreate, onResume, onPause and onDestroy from this activity's matching lifecycle methods,
 * which a MapView needs in order to draw and free its resources. The loaded vendor is state shared
 * by the page title and the map callback.
 */
package com.syvarex.android.social.vendor

import android.app.Activity
import android.os.Bundle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.syvarex.android.R
import com.syvarex.android.activity.BaseActivity
import com.syvarex.android.helper.IntentHelper
import com.syvarex.android.model.social.SocialVendor
import com.syvarex.android.model.social.SocialVendor_
import io.objectbox.BoxStore
import kotlinx.android.synthetic.main.avtivity_social_vendor_map.*
import javax.inject.Inject

class SocialVendorMapActivity : BaseActivity(), OnMapReadyCallback {

    companion object {
        private var vendorCodeExtra = "EXTRA_VENDOR_CODE"
        /**
         * Gives read-only access to the extra key. starter writes the code under it and
         * checkPassedData reads the same key back, so the two always agree.
         */
        val ARG_VENDOR_CODE: String
            get() = vendorCodeExtra

        fun starter(activity: Activity, vendorCode: String) {
            val bundle = Bundle()
            bundle.putString(ARG_VENDOR_CODE, vendorCode)
            IntentHelper.startActivity(activity, SocialVendorMapActivity::class.java, bundle)
        }
    }

    @Inject
    lateinit var boxStore: BoxStore

    var vendorCode: String = ""
    var vendor: SocialVendor? = null

    private var googleMap: GoogleMap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.avtivity_social_vendor_map)
        activity_vendor_map.onCreate(savedInstanceState)
        // The map is not usable yet; it is handed back later through onMapReady on this activity.
        activity_vendor_map.getMapAsync(this)

    }

    override fun onResume() {
        super.onResume()
        activity_vendor_map.onResume()
    }

    override fun checkPassedData() {
        super.checkPassedData()

        vendorCode = intent.getStringExtra(vendorCodeExtra)
        val query = boxStore.boxFor(SocialVendor::class.java).query().equal(SocialVendor_.slug, vendorCode, io.objectbox.query.QueryBuilder.StringOrder.CASE_SENSITIVE).build()
        // findFirst returns the first vendor whose slug matches exactly, case included, or null
        // when none does. The finally block closes the query even if the lookup throws.
        vendor = try { query.findFirst() } finally { query.close() }
    }

    override fun getNavigationImageResource(): Int = R.drawable.svg_back_primary

    override fun getPageTitle(): String = vendor?.title ?: ""

    override fun onMapReady(googleMap: GoogleMap?) {
        this.googleMap = googleMap
        // With no vendor, or a vendor without a location, both coordinates fall back to 0.0. The
        // marker then sits at latitude 0, longitude 0 with a null title.
        val lat = vendor?.location?.lat ?: 0.0
        val long = vendor?.location?.long ?: 0.0
        val sydney = LatLng(lat, long)
        this.googleMap?.addMarker(MarkerOptions().position(sydney).title(vendor?.title))
        // The camera is animated rather than moved at once, to zoom level 15 centred on the
        // marker.
        this.googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(sydney, 15F))
    }

    override fun getToolbarColor(): Int = 0

    override fun getToolbarElevationInDp(): Float = 0F

    override fun onPause() {
        super.onPause()
        activity_vendor_map.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        activity_vendor_map.onDestroy()
    }

}
