/*
 * Shows a list of social vendors in a RecyclerView, one row per entry in the supplied list, using
 * a map-style or a plain row layout. Each row shows a numbered title, the distance from the
 * adapter's location to the vendor, an optional logo and a rating. Tapping a row passes that
 * vendor's slug to the click callback. The location field is shared by every row.
 */
package com.syvarex.android.social.search

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.syvarex.android.R
import com.syvarex.android.model.social.SocialVendor
import com.syvarex.android.util.ImageLoader
import com.syvarex.android.util.Utils
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.view.Rate
import com.syvarex.android.view.SquareImageView

class SocialMainListAdapter(
  private val vendors : ArrayList<SocialVendor>,
  private val isMapItem : Boolean,
  private val onItemClickListener : (String) -> Unit
) : RecyclerView.Adapter<SocialMainListAdapter.ViewHolder>() {
  /**
   * Second endpoint of every row's distance; assigning it does not rebind rows already on screen.
   */
  var location : LatLng ? = null
  override fun onCreateViewHolder(
    parent : ViewGroup,
    viewType : Int
  ) : SocialMainListAdapter.ViewHolder {
    // Both layouts must contain every view ID that ViewHolder looks up, because each lookup is
    // forced non-null.
    val view = if (isMapItem) LayoutInflater.from(parent.context).inflate(R.layout.item_social_main_map_list_vendor, parent, false) else LayoutInflater.from(parent.context)
      .inflate(
        R.layout.item_social_main_list_vendor,
        parent,
        false
      )
    return ViewHolder(view)
  }

  override fun getItemCount() : Int {
    return vendors.size
  }

  override fun onBindViewHolder(
    holder : SocialMainListAdapter.ViewHolder,
    position: Int
  ) {
    holder.bind(position)
  }

  inner class ViewHolder(itemView : View): RecyclerView.ViewHolder(itemView) {
    val item_socialMainList_mainLayout : View = itemView.findViewById<View>(R.id.item_socialMainList_mainLayout)!!
    val item_socialMainList_ivVendorTitle : LocaleAwareTextView = itemView.findViewById<LocaleAwareTextView>(R.id.item_socialMainList_ivVendorTitle)!!
    val item_socialMainList_ivVendorCost : LocaleAwareTextView = itemView.findViewById<LocaleAwareTextView>(R.id.item_socialMainList_ivVendorCost)!!
    val item_socialMainList_ivVendorAddress : LocaleAwareTextView = itemView.findViewById<LocaleAwareTextView>(R.id.item_socialMainList_ivVendorAddress)!!
    val item_socialMainList_txtDistance : LocaleAwareTextView = itemView.findViewById<LocaleAwareTextView>(R.id.item_socialMainList_txtDistance)!!
    val item_socialMainList_ivVendorImage : SquareImageView = itemView.findViewById<SquareImageView>(R.id.item_socialMainList_ivVendorImage)!!
    val item_socialMainList_vendorRate : Rate = itemView.findViewById<Rate>(R.id.item_socialMainList_vendorRate)!!

    fun bind(position : Int) {
      // Numbering is 1-based, so position 0 is shown as "1" in the formatted title.
      item_socialMainList_ivVendorTitle.setText(itemView.context.getString(R.string.vendor_title_format,(position+1).toString(),vendors[position].title))
      item_socialMainList_ivVendorCost.setText("کلاس قیمتی")
      item_socialMainList_ivVendorAddress.setText("جردن")
      // A vendor without a location is measured from 0.0, 0.0; the distance in meters goes to
      // Utils.distance for display.
      item_socialMainList_txtDistance.setText(Utils.distance(SphericalUtil.computeDistanceBetween(LatLng(vendors[position].location?.lat ?: 0.0,vendors[position].location?.long ?: 0.0), location)))
      // With a blank logo no image is loaded, so the image view is left as it was.
      if (vendors[position].staticLogo.isNotBlank())
        ImageLoader.loadImage(itemView.context,vendors[position].staticLogo,ContextCompat.getDrawable(itemView.context,R.drawable.svg_ph_food),item_socialMainList_ivVendorImage)
      item_socialMainList_mainLayout.setOnClickListener {
        // Uses the position captured when this row was bound.
        onItemClickListener(vendors[position].slug)
      }
      vendors[position].getRate()?.let {
        // The rating is doubled before display, so 4.5 is shown as 9.0.
        item_socialMainList_vendorRate.setText(it.toFloat()*2)
      }
    }
  }
}
