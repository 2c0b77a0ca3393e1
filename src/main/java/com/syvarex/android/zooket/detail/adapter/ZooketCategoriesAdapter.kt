/*
 * Shows food categories as tiles, each with an image and a title, loading a rounded image from the
 * category's image string when that string is valid. A click sends three things, in order: a
 * Kepler analytics event, a plain analytics event with the category id, and then onCategoryClick
 * with the id as a string and the title. The vendor code in the Kepler event is read from
 * orderManager when the event is created, not when the tile is bound. setParentPosition matches
 * the banner adapters' method name but stores nothing, so category clicks carry no outer position.
 */
package com.syvarex.android.zooket.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.syvarex.android.R
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.observable.ObservableOrderManager
import com.syvarex.android.util.ImageLoader
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.zooket.OnZooketItemClickListener
import com.syvarex.android.zooket.model.ZooketCategory

class ZooketCategoriesAdapter(
  private val context: Context,
  private val items: ArrayList<ZooketCategory>,
  private val onZooketItemClickListener: OnZooketItemClickListener,
  private val analyticsHelper: AnalyticsHelper,
  val orderManager: ObservableOrderManager
) :
  RecyclerView.Adapter<ZooketCategoriesAdapter.ViewHolder>() {

  private val inflater: LayoutInflater = LayoutInflater.from(context)
  override fun getItemCount(): Int {
    return items.size
  }


  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = inflater.inflate(R.layout.item_zooket_categories_item, parent, false)

    return ViewHolder(view)
  }

  /**
   * Kept for the same call pattern as the banner adapters; the argument is ignored.
   */
  fun setParentPosition(adapterPosition: Int) {
  }


  inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var item_zooketCategory_txt: LocaleAwareTextView = view.findViewById(R.id.item_zooketCategory_txt)
    var item_zooketCategory_img: ImageView = view.findViewById(R.id.item_zooketCategory_img)
    val item_zooketCategory_lytMain = view.findViewById<LinearLayout>(R.id.item_zooketCategory_lytMain)


    fun bind(itemCategory: ZooketCategory) {
      // Any pending request is cancelled and the placeholder is set first, so a recycled view
      // never keeps the previous category's image. When the image string is invalid, this placeholder stays.
      Picasso.get().cancelRequest(item_zooketCategory_img)
      item_zooketCategory_img.setImageResource(R.drawable.svg_ph_food)
      if (ValidatorHelper.isValidString(itemCategory.image)) {
          Picasso.get()
              .load(itemCategory.image)
              .placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_dim_ph_food)!!)
              .transform(ImageLoader.getRoundedTransformation(5))
              .into(item_zooketCategory_img)
      }
      item_zooketCategory_txt.text = itemCategory.title
      item_zooketCategory_lytMain.setOnClickListener(object : View.OnClickListener {
        override fun onClick(view: View) {
          // The event is passed as an EventCreator, so the KeplerEvent and its vendor-code lookup
          // are built only when the helper calls createEvent.
          analyticsHelper.logKeplerEvent("categories", object : AnalyticsHelper.EventCreator {
            override fun createEvent(): KeplerEvent {
              return KeplerEvent(
                "zooket_main",
                orderManager.getRestaurant().getVendorCode(),
                KeplerEvent.StringDetail(itemCategory.title),
                "click",
                adapterPosition.toString(),
                paramAction = itemCategory.id.toString()
              )
            }

          })
          analyticsHelper.setEvent(
            "on zooket category click",
            itemCategory.id.toString()
          )
          onZooketItemClickListener.onCategoryClick(
            itemCategory.id.toString(),
            itemCategory.title
          )
        }
      })
    }

  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // Delegates with an empty payload list, so both bind paths end in ViewHolder.bind.
    onBindViewHolder(holder, position, mutableListOf())
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
    val item = items[position]
    // Payloads are ignored; every bind resets the image and the click listener from the item.
    holder.bind(item)


  }
}
