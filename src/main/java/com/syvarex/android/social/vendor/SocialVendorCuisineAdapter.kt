/*
 * Lists a vendor's cuisines as text items, and tapping one passes that cuisine's _id to
 * cuisineClickListener. The cuisines field is a public var that is read on every bind and count,
 * and assigning it sends no notification to the adapter by itself.
 */
package com.syvarex.android.social.vendor

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syvarex.android.R
import com.syvarex.android.model.social.SocialCuisine
import com.syvarex.android.social.widget.DashedLocaleAwareTextView

class SocialVendorCuisineAdapter(
    val context: Context,
    var cuisines: ArrayList<SocialCuisine> = ArrayList(),
    private val cuisineClickListener: ((String) -> Unit)
) : RecyclerView.Adapter<SocialVendorCuisineAdapter.ViewHolder>() {

    /**
     * A single inflater is created from the constructor context and reused for every row.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)!!

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val item_socialVendorCuisine_txt: DashedLocaleAwareTextView = view.findViewById(R.id.item_socialVendorCuisine_txt)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_social_vendor_cuisine, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.item_socialVendorCuisine_txt.text = cuisines[position].title
        // The lambda indexes cuisines when it is tapped, so it reads whichever list the field
        // holds at click time.
        holder.item_socialVendorCuisine_txt.setOnClickListener {
            cuisineClickListener(cuisines[position]._id)
        }
    }

    override fun getItemCount() = cuisines.size

}
