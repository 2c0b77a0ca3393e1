/*
 * Shows categories as cards with a title and a rounded image, and reports taps on them. The
 * adapter inflates one item layout per holder and binds each category by list position. On a tap
 * the holder first logs an analytics event for the category, then calls the supplied listener with
 * the category's title and its id as a string.
 */
package com.syvarex.android.zooket.product.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.syvarex.android.R
import com.syvarex.android.helper.AnalyticsHelper
import com.syvarex.android.model.KeplerEvent
import com.syvarex.android.util.ImageLoader
import com.syvarex.android.zooket.model.ZooketCategory

class ZooketCategoryListAdapter(
    val context: Context,
    private val categoryList: ArrayList<ZooketCategory>,
    private val analyticsHelper: AnalyticsHelper,
    private val onCategoryClickListener: (String, String) -> Unit
) : RecyclerView.Adapter<ZooketCategoryListAdapter.ZooketCategoryViewHolder>() {
    override fun getItemCount(): Int = categoryList.size

    override fun onBindViewHolder(holder: ZooketCategoryViewHolder, position: Int) {
        holder.bind(categoryList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZooketCategoryViewHolder {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = inflater.inflate(R.layout.item_zooket_category_list, parent, false)
        return ZooketCategoryViewHolder(view)
    }

    inner class ZooketCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val item_zooketCategory_txtTitle: TextView = itemView.findViewById(R.id.item_zooketCategory_txtTitle)
        val item_zooketCategory_mainLyt: CardView = itemView.findViewById(R.id.item_zooketCategory_mainLyt)
        val item_zooketCategory_txtImage: ImageView = itemView.findViewById(R.id.item_zooketCategory_txtImage)

        fun bind(category: ZooketCategory) {

            val view = itemView

            item_zooketCategory_txtTitle.text = category.title

            // The placeholder shows until the image loads. The !! throws if the drawable cannot be
            // resolved.
            Picasso.get()
                .load(category.image)
                .placeholder(AppCompatResources.getDrawable(view.context, R.drawable.svg_dim_ph_food)!!)
                .transform(ImageLoader.getRoundedTransformation(5))
                .into(item_zooketCategory_txtImage)

            item_zooketCategory_mainLyt.setOnClickListener {
                // adapterPosition is read at click time, not bind time, so it reflects where the
                // item sits now. It can be RecyclerView.NO_POSITION (-1) if the item is being
                // removed.
                analyticsHelper.logKeplerEvent("category", object : AnalyticsHelper.EventCreator {
                    override fun createEvent(): KeplerEvent {
                        return KeplerEvent(
                            "zooket_products",
                            "",
                            KeplerEvent.StringDetail(category.title),
                            "click",
                            "${this@ZooketCategoryViewHolder.adapterPosition}",
                            -1,
                            "${category.id}"
                        )
                    }
                })

                // The listener runs only after the event has been handed to the analytics helper.
                onCategoryClickListener.invoke(category.title, "${category.id}")
            }
        }
    }
}
