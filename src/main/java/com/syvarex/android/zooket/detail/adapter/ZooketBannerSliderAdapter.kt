/*
 * Lays out banner slides at a fixed width with 5dp side margins, and sets each slide's height from
 * that width and a caller-supplied ratio. Drawing the banner itself is handled by
 * ListBanner.BaseBannerViewHolder.bind. setRatio must be called before items bind, because the
 * ratio starts at 0 and gives a height of 0. A click calls the shared listener with the tag
 * "banner_slider" first, then logs the analytics event.
 */
package com.syvarex.android.zooket.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.model.ListBanner
import com.syvarex.android.zooket.OnZooketItemClickListener

class ZooketBannerSliderAdapter(
  context: Context,
  private val items: ArrayList<ListBanner>,
  private val onZooketItemClickListener: OnZooketItemClickListener,
  private val analyticsHelper: AnalyticsHelper
) :
  RecyclerView.Adapter<ListBanner.BaseBannerViewHolder>() {

  private val inflater: LayoutInflater = LayoutInflater.from(context)

  /**
   * Height-to-width factor for each slide; stays 0 until setRatio is called.
   */
  private var ratio: Float = 0f

  fun setRatio(ratio: Float) {
    this.ratio = ratio
  }

  override fun getItemCount(): Int {
    return items.size
  }



  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListBanner.BaseBannerViewHolder {
    val view = inflater.inflate(R.layout.item_zooket_banner_slider, parent, false)

    return ListBanner.BaseBannerViewHolder(view)
  }

  /**
   * Computed once when the adapter is created: screen width minus 40dp, which leaves room for the
   * two 5dp margins on each slide. For example, a 1080px-wide screen where 40dp converts to 105px
   * gives 975px.
   */
  val itemsWidth = MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel(40f)
  val margin = MyApplication.convertDpToPixel(5f)
  private var parentPosition: Int = -1

  fun setParentPosition(adapterPosition: Int) {
    parentPosition = adapterPosition
  }



  override fun onBindViewHolder(holder: ListBanner.BaseBannerViewHolder, position: Int) {
    onBindViewHolder(holder, position, mutableListOf())
  }

  override fun onBindViewHolder(
    holder: ListBanner.BaseBannerViewHolder,
    position: Int,
    payloads: List<Any>
  ) {
    val item = items[position]
    // The cast requires lnlBannerContainer's parent in the layout to be a FrameLayout, otherwise
    // it throws ClassCastException.
    val params = holder.lnlBannerContainer.layoutParams as FrameLayout.LayoutParams
    params.setMargins(margin, 0, margin, 0)
    params.width = itemsWidth
    // Truncated to Int, for example 975 * 0.5 = 487.5 gives 487px; the default ratio of 0 gives 0.
    holder.setItemHeight((itemsWidth * ratio).toInt())
    holder.bind(item)
    holder.lnlBannerContainer.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        onZooketItemClickListener.onBannerClick(
          item,
          "banner_slider",
          parentPosition,
          position
        )
        analyticsHelper.setEvent(
          "on zooket banner slider click",
          item.id.toString()
        )
      }
    })

  }

}
