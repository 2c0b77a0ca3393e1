/*
 * Shows banner images in a RecyclerView, each with a shimmer animation that runs until its image
 * loads. A click logs an analytics event with the banner id, then passes the banner to the shared
 * click listener. The listener also gets the source tag "banner_list", the outer position and the
 * item's position. The outer position comes only from setParentPosition, so it reads -1 until a
 * caller sets it.
 */
package com.syvarex.android.zooket.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.syvarex.android.R
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.model.ListBanner
import com.syvarex.android.zooket.OnZooketItemClickListener

class ZooketBannerListAdapter(
  context: Context,
  private val items: ArrayList<ListBanner>,
  private val onZooketItemClickListener: OnZooketItemClickListener,
  private val analyticsHelper: AnalyticsHelper
) :
  RecyclerView.Adapter<ZooketBannerListAdapter.ViewHolder>() {

  private val inflater: LayoutInflater = LayoutInflater.from(context)
  /**
   * Position of this list inside an enclosing list, sent with every click; -1 means
   * setParentPosition has not been called yet.
   */
  private var parentPosition: Int = -1

  override fun getItemCount(): Int {
    return items.size
  }

  fun setParentPosition(adapterPosition: Int) {
    parentPosition = adapterPosition
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = inflater.inflate(R.layout.item_zooket_banner_list_item, parent, false)

    return ViewHolder(view)
  }


  inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    internal var imgBanner: ImageView = view.findViewById(R.id.imgBanner)
    internal var shimmer_view_container: ShimmerFrameLayout = view.findViewById(R.id.shimmer_view_container)
    internal var lytMain: LinearLayout = view.findViewById(R.id.lytMain)

  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // Delegates with an empty payload list, so full binds and payload binds run the same code;
    // payloads are never read.
    onBindViewHolder(holder, position, mutableListOf())
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
    val item = items[position]
    // A new shimmer is built and started on every bind, so a recycled holder animates again while
    // its new image loads.
    val builder = Shimmer.AlphaHighlightBuilder().setDuration(1000).setIntensity(0f)
    holder.shimmer_view_container.setShimmer(builder.build())
    holder.shimmer_view_container.startShimmer()
    // Replaced on each bind; the listener captures the item and position from this bind, not from
    // the time of the click.
    holder.lytMain.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        analyticsHelper.setEvent(
          "on zooket banner list item click",
          item.id.toString()
        )
        onZooketItemClickListener.onBannerClick(
          item,
          "banner_list",
          parentPosition,
          position
        )
      }
    })
    // Only onSuccess stops the shimmer, so after a failed load the holder keeps animating and
    // shows no image from this request.
    Picasso.get().load(item.image).into(holder.imgBanner, object : Callback {
      override fun onSuccess() {
        holder.shimmer_view_container.stopShimmer()
      }

      override fun onError(e: Exception) {
      }
    })
  }

}
