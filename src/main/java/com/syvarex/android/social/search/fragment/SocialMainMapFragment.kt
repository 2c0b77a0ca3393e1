/*
 * Shows the vendors from the search view model twice: as numbered, rate-colored markers on a
 * Google map and as a horizontal, snapping card list, and keeps the two in step. When a filtered
 * vendor list arrives, observe() refills vendorList, removes the old markers and calls
 * addVendorMarkers(). onMapReady also calls it, so markers are drawn by whichever of map readiness
 * and data arrival comes second. Each marker's tag is its vendor's list index, which ties markers
 * to list positions: a list that stops scrolling selects the marker at its first visible position,
 * and tapping a marker scrolls the list. The MapView gets its lifecycle calls forwarded from the
 * matching fragment callbacks.
 */
package com.syvarex.android.social.search.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.api.social.response.SocialPageResponse
import com.syvarex.android.di.Injectable
import com.syvarex.android.fragment.BaseFragment
import com.syvarex.android.model.social.SocialVendor
import com.syvarex.android.social.search.SocialMainListAdapter
import com.syvarex.android.social.search.SocialMainSearchViewModel
import com.syvarex.android.social.vendor.SocialVendorDetailsActivity
import com.syvarex.android.ui.model.ResourceObserver
import com.syvarex.android.view.LocaleAwareTextView

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_social_main_map.*

class SocialMainMapFragment : BaseFragment(), OnMarkerClickListener, OnMapReadyCallback, Injectable {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    var viewModel: SocialMainSearchViewModel? = null
    private var map: GoogleMap? = null
    // Index of the highlighted marker, kept across marker rebuilds and reset to 0 in
    // addVendorMarkers when it falls past the end of a new, shorter list.
    private var lastSelectedItemTag = 0
    private var vendorList = ArrayList<SocialVendor>()
    private val markerList = ArrayList<Marker>()

    // Card clicks open the vendor's details; activity!! throws if the fragment is detached when a
    // card is clicked.
    val vendorListAdapter = SocialMainListAdapter(vendorList, true) {
        SocialVendorDetailsActivity.start(activity!!, it)
    }


    // The MapView must get onCreate with the saved state before getMapAsync; the map arrives later
    // through onMapReady.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_social_main_map,null)
        val mapView = rootView.findViewById<MapView>(R.id.frg_socialMainMap_mapView)
        mapView?.onCreate(savedInstanceState)
        mapView?.getMapAsync(this)
        return rootView
    }

    override fun initializeViewModel() {
        super.initializeViewModel()
        // The view model is scoped to the activity, so it is shared with other components that
        // request it from the same activity.
        activity?.let {
            viewModel = ViewModelProviders.of(it, viewModelFactory).get(SocialMainSearchViewModel::class.java)
        }
    }

    override fun getPageTitle(): String {
        return ""
    }

    override fun initUiFields(view: View) {
        super.initUiFields(view)
        frg_socialMainMap_rcVendorList.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true)
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL))
            adapter = vendorListAdapter
        }
        // The snap helper settles the list on one card at a time, so the first visible position at
        // rest is the card in view.
        PagerSnapHelper().attachToRecyclerView(frg_socialMainMap_rcVendorList)

        frg_socialMainMap_rcVendorList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Selection runs only once scrolling stops, so marker icons are not rebuilt on
                // every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisibleItem = (frg_socialMainMap_rcVendorList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    selectMarkerAt(firstVisibleItem)

                }
            }
        })
    }

    override fun onMapReady(googleMap: GoogleMap?) {
        map = googleMap
        addVendorMarkers()

    }

    // Does nothing until the map is set. Vendors without a location get no marker, so tags can
    // skip indices: if only vendors 0 and 2 have locations, markerList holds tags 0 and 2.
    private fun addVendorMarkers() {
        val builder = LatLngBounds.Builder()
        map?.let { map ->
            vendorList.indices.map { index ->
                vendorList[index].location?.let { location ->
                    val latLng = LatLng(location.lat, location.long)
                    val marker = map.addMarker(MarkerOptions().position(latLng))
                    // New markers start unselected; a null rate becomes 0f, which takes the
                    // fallback color.
                    marker.setIcon(createMarkerIcon(index, vendorList[index].getRate()?: 0f, false))
                    // Marker tags hold the vendor's index in the list
                    marker.tag = index
                    markerList.add(marker)
                    // Only vendors that got a marker widen the bounds, and build() on an empty
                    // builder throws, which is why the next check comes first.
                    builder.include(latLng)
                }
            }

            if (markerList.isNotEmpty()) {
                // 30dp of padding is converted to pixels so the outermost markers are not drawn on
                // the map edge.
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(),MyApplication.convertDpToPixel(30f)))

                map.setOnMarkerClickListener(this)
                // Example: a list of 8 with index 6 selected is replaced by a list of 5, so the
                // index resets to 0.
                if (vendorList.size <= lastSelectedItemTag) {
                    lastSelectedItemTag = 0
                }
                // If the kept index has no marker because that vendor has no location, the first
                // marker is selected instead.
                selectMarker(markerList.firstOrNull { it.tag == lastSelectedItemTag } ?: markerList[0])
            }
        }
    }

    override fun onStart() {
        super.onStart()
        frg_socialMainMap_mapView?.onStart()
    }

    override fun onResume() {
        frg_socialMainMap_mapView?.onResume()
        super.onResume()
    }

    override fun onPause() {
        frg_socialMainMap_mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        frg_socialMainMap_mapView?.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The map view is destroyed with the fragment's view, not with the fragment.
        frg_socialMainMap_mapView?.onDestroy()
        super.onDestroyView()
    }

    override fun observe() {
        super.observe()
        viewModel?.observeFilteredVendorList()?.observe(this, object : ResourceObserver<SocialPageResponse<SocialVendor>>(resources) {
            override fun onLoading(data: SocialPageResponse<SocialVendor>?) {}
            override fun onSuccess(data: SocialPageResponse<SocialVendor>?) {
                data?.let {
                    // The search request's coordinates go to the adapter, with 0.0 for any value
                    // that is missing.
                    val location = LatLng(viewModel?.socialSearchRequestLiveData?.value?.lat?: 0.0, viewModel?.socialSearchRequestLiveData?.value?.long?: 0.0)
                    vendorListAdapter.location = location

                    vendorList.clear()
                    // Old markers must be removed from the map before the list is cleared, or they
                    // stay drawn with no reference left.
                    markerList.map {
                        it.remove()
                    }
                    markerList.clear()

                    vendorList.addAll(data.list)
                    vendorListAdapter.notifyDataSetChanged()
                    // If the map is not ready yet, this draws nothing, and onMapReady adds the
                    // markers later.
                    addVendorMarkers()
                }
            }

            // An error empties both the list and the map, but lastSelectedItemTag is kept and
            // checked again on the next rebuild.
            override fun onError(data: SocialPageResponse<SocialVendor>?, message: String?) {
                vendorList.clear()
                markerList.map {
                    it.remove()
                }
                markerList.clear()

                vendorListAdapter.notifyDataSetChanged()
            }

        })
    }

    override fun onLowMemory() {
        super.onLowMemory()
        frg_socialMainMap_mapView?.onLowMemory()
    }

    // Markers are looked up by tag, not by list position, because of gaps left by vendors without
    // a location. If no marker has the requested tag, the previous one is still deselected and
    // lastSelectedItemTag stays unchanged.
    private fun selectMarkerAt(position: Int) {
        val selectedMarkers = markerList.filter { it.tag == position }
        val previousMarkers = markerList.filter { it.tag == lastSelectedItemTag }
        if (previousMarkers.isNotEmpty()) {
            deselectMarker(previousMarkers[0])
        }
        if (selectedMarkers.isNotEmpty()) {
            selectMarker(selectedMarkers[0])
        }
    }

    private fun selectMarker(marker: Marker) {
        // The selected style ignores the rate and uses a border drawable, so 0f is passed as the
        // rate.
        marker.setIcon(createMarkerIcon((marker.tag as? Int) ?: 0, 0f, true))
        lastSelectedItemTag = (marker.tag as? Int) ?: 0
    }

    private fun deselectMarker(marker: Marker) {
        // The tag indexes into vendorList to restore that vendor's rate color.
        val rate = vendorList[(marker.tag as? Int) ?: 0].getRate()
        marker.setIcon(createMarkerIcon((marker.tag as? Int) ?: 0, rate ?: 0f, false))
    }

    // The marker layout is never attached to a window, so its views are laid out by hand at the
    // dimension sizes and then drawn into an ARGB bitmap. The label shows index + 1, so tag 0
    // reads "1".
    private fun createMarkerIcon(number: Int, rate: Float, selected: Boolean): BitmapDescriptor {
        val height = context?.resources?.getDimensionPixelSize(R.dimen.map_marker_height)?: 0
        val width = context?.resources?.getDimensionPixelSize(R.dimen.map_marker_width)?: 0
        val markerView = LayoutInflater.from(context).inflate(R.layout.item_map_marker,null)

        val cardView = markerView.findViewById<CardView>(R.id.item_mapMarker_mainLayout)
        cardView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        cardView.layout(0, 0, width, height)
        cardView.buildDrawingCache()

        val txtMarkerNumber = markerView.findViewById<LocaleAwareTextView>(R.id.item_mapMarker_txtNumber)
        txtMarkerNumber.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        txtMarkerNumber.layout(0, 0, width, height)
        txtMarkerNumber.buildDrawingCache()

        txtMarkerNumber.text = (number + 1).toString()
        val textSize = context?.resources?.getDimension(R.dimen.map_marker_textSize) ?: 0f
        txtMarkerNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        if (selected) {
            cardView.background = ContextCompat.getDrawable(context!!, R.drawable.social_border_marker)
            txtMarkerNumber.setTextColor(ContextCompat.getColor(context!!, R.color.colorGreen))
        } else {
            // Unselected markers are filled with the color for the vendor's rate.
            cardView.setCardBackgroundColor(Color.parseColor(getRateColor(rate)))
            txtMarkerNumber.setTextColor(Color.WHITE)
        }

        val markerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        markerView.draw(Canvas(markerBitmap))
        return BitmapDescriptorFactory.fromBitmap(markerBitmap)
    }

    // Tapping a marker more than 10 positions from the first visible card jumps the list and
    // selects the marker directly. Example: first visible 2 and tag 20 give 18, so the list jumps.
    // Closer targets scroll smoothly, and the idle scroll listener then makes the selection.
    // Returning true consumes the event, so the map skips its default camera move and info window,
    // and the info window is shown explicitly.
    override fun onMarkerClick(marker: Marker?): Boolean {
        val firstVisibleItem = (frg_socialMainMap_rcVendorList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        if (Math.abs(firstVisibleItem - (marker?.tag as Int)) > 10) {
            frg_socialMainMap_rcVendorList.scrollToPosition(marker.tag as Int)
            selectMarkerAt(marker.tag as Int)
        } else {
            frg_socialMainMap_rcVendorList.smoothScrollToPosition(marker.tag as Int)
        }
        marker?.showInfoWindow()
        return true
    }

    // Thresholds are tested top-down and the first match wins: 4.7 fails the exact 5.0 test and
    // matches 4.5. Any rate below 1, including 0 from a missing rate, gets the last color.
    private fun getRateColor(rate: Float): String {
        return when {
            rate == 5.0f -> "#305D02"
            rate >= 4.5f -> "#3F7E00"
            rate >= 4f -> "#5BA829"
            rate >= 3.5f -> "#9ACD32"
            rate >= 3f -> "#CDD614"
            rate >= 2.5f -> "#FFBA00"
            rate >= 2f -> "#FF7800"
            rate >= 1.5f -> "#FF2717"
            rate >= 1f -> "#C10914"
            else -> "#89959B"
        }
    }

}
