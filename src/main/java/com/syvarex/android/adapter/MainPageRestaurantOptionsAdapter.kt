/*
 * Shows vendor options as clickable cards, each with an icon, a title and an optional click
 * action. The transparent flag is fixed for the adapter's lifetime and controls two things. It
 * picks the card background once per holder and decides whether dividers appear between rows.
 */
package com.syvarex.android.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.model.VendorOption
import com.syvarex.android.view.LocaleAwareTextView

class MainPageRestaurantOptionsAdapter(
    val context: Context,
    val items: ArrayList<VendorOption>,
    val transparent: Boolean
) : RecyclerView.Adapter<MainPageRestaurantOptionsAdapter.ViewHolder>() {
    /**
     * The inflater is created once from the context and reused for every row.
     */
    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_main_page_vendor_option, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgOptionDivider: ImageView = view.findViewById(R.id.imgOptionDivider)
        val imgIcon: ImageView = view.findViewById(R.id.imgOptionIcon)
        val txtTitle: LocaleAwareTextView = view.findViewById(R.id.txtOptionTitle)
        val lytMain: ViewGroup = view.findViewById(R.id.lytOptionMain)
        val lytOptionCard: CardView = view.findViewById(R.id.lytOptionCard)

        init {
            // This is set in init rather than in bind because transparent never changes, so the
            // colour is applied once per holder.
            lytOptionCard.setCardBackgroundColor(Color.parseColor(if(transparent) "#ffffffff" else "#f2f2f2"))
        }

        fun bind(vendorOption: VendorOption, position: Int) {
            imgIcon.setImageResource(vendorOption.imageRes)
            txtTitle.text = vendorOption.title
            // A null onClick makes a tap do nothing.
            lytMain.setOnClickListener { vendorOption.onClick?.invoke() }
            // Dividers separate rows only in transparent mode and are hidden on the last row. With
            // three items, positions 0 and 1 show a divider and position 2 does not. The value
            // comes from itemCount at bind time, so a row bound as last stays hidden until it is
            // rebound.
            imgOptionDivider.visibility = if (transparent && position != itemCount - 1) View.VISIBLE else View.GONE
        }
    }
}
