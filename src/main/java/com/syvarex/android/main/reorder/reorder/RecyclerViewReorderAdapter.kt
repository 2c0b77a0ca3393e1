/*
 * Binds past orders into cards showing vendor, time, total, address, a nested product list and a
 * review area, and forwards taps to an OnReorderListSelectListener. At most one card is expanded
 * at a time, and its adapter position is kept in expandedPosition. Binding restores each card's
 * expansion from expandedPosition without animation. Tapping the total-price area collapses the
 * previously expanded card and toggles the tapped one. The context is captured in
 * onCreateViewHolder and the RecyclerView in onAttachedToRecyclerView, so both must have run
 * before any bind or click.
 */
package com.syvarex.android.main.reorder.reorder

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.syvarex.android.R
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.model.ReorderInfo
import com.syvarex.android.util.ImageLoader
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.view.Rate
import com.syvarex.android.view.expandable.ExpandableLayout
import timber.log.Timber

class RecyclerViewReorderAdapter(private val orderInfoList: ArrayList<ReorderInfo>, private val reorderListListener: OnReorderListSelectListener) : RecyclerView.Adapter<RecyclerViewReorderAdapter.ViewHolder>() {
    private lateinit var context: Context
    /**
     * RecyclerView.NO_POSITION here means that no card is expanded, which is the starting state.
     */
    private val noPosition = RecyclerView.NO_POSITION
    private var expandedPosition = noPosition
    /**
     * This is read in onClick to find the currently expanded holder, so it must be set by
     * attachment before any tap.
     */
    private lateinit var recyclerView: RecyclerView

    override fun getItemCount(): Int {
        return orderInfoList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // This is captured for bind, which uses it for the product layout manager, strings and the
        // placeholder drawable.
        context = parent.context
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(layoutInflater.inflate(R.layout.item_reorder_list, parent, false))

    }

    /**
     * Each holder listens for taps on its total-price area and for expansion updates of its own
     * expandable layout.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener, ExpandableLayout.OnExpansionUpdateListener {
        internal var cardView: CardView = view.findViewById(R.id.item_reorder_list_cardView)
        @JvmField
        var lnlReorder: LinearLayout = view.findViewById(R.id.item_reorder_list_lnlReorder)
        internal var lnlContainer: LinearLayout = view.findViewById(R.id.item_reorder_list_lnlContainer)
        internal var txtName: LocaleAwareTextView = view.findViewById(R.id.item_reorder_list_txtName)
        internal var txtTime: LocaleAwareTextView = view.findViewById(R.id.item_reorder_list_txtTime)
        @JvmField
        var txtTotalPrice: LocaleAwareTextView = view.findViewById(R.id.item_reorder_list_txtTotalPrice)
        @JvmField
        var txtAddress: LocaleAwareTextView = view.findViewById(R.id.item_reorder_list_address)
        @JvmField
        var productListContainer: LinearLayout = view.findViewById(R.id.item_reorder_list_product_list_container)
        @JvmField
        var totalPriceContainer: LinearLayout = view.findViewById(R.id.item_reorder_list_total_price_container)
        @JvmField
        var productRecyclerView: RecyclerView = view.findViewById(R.id.item_reorder_list_productRecyclerView)
        internal var imgThumbnail: ImageView = view.findViewById(R.id.item_reorder_list_imgThumbnail)
        @JvmField
        var expandableLayout: ExpandableLayout = view.findViewById(R.id.item_reorder_list_expandable_layout)
        //!------------- SendReview
        @JvmField
        var sendReviewContainer: LinearLayout = view.findViewById(R.id.item_reorder_list_sendReview)

        @JvmField
        var txtReview: LocaleAwareTextView = view.findViewById(R.id.txtReview)

        @JvmField
        var rateReview: Rate = view.findViewById(R.id.rateReview)

        @JvmField
        var btnReview: LocaleAwareTextView = view.findViewById(R.id.btnReview)

        @JvmField
        var btnReviewArrow: ImageView = view.findViewById(R.id.btnReviewArrow)
        //!---------- End
        fun bind(position: Int) {
            val orderInfo = orderInfoList[position]
            // Listeners are reassigned on every bind because holders are recycled between orders.
            expandableLayout.setOnExpansionUpdateListener(this)

            totalPriceContainer.setOnClickListener(this)
            // With more than three products the collapsed layout keeps a nonzero height. With
            // three or fewer it collapses fully.
            if (orderInfo.products.size > 3){
                expandableLayout.collapseHeight = 115
            }
            else {
                expandableLayout.collapseHeight = 0
            }
            // Only the card whose position equals expandedPosition binds as expanded. Passing
            // false skips the animation, so a recycled holder jumps straight to the right state.
            val isSelected = position == expandedPosition
            productListContainer.isSelected = isSelected
            totalPriceContainer.isSelected = isSelected
            expandableLayout.setExpanded(isSelected, false)

            lnlReorder.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    reorderListListener.onReorderSelect(orderInfo)
                }
            })

            lnlContainer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    reorderListListener.onItemSelect(orderInfo)
                }
            })

            productRecyclerView.layoutManager = LinearLayoutManager(context)
            productRecyclerView.setHasFixedSize(true)
            productRecyclerView.isNestedScrollingEnabled = false
            // A new product adapter is built on every bind from the order's product list.
            productRecyclerView.adapter = ReorderProductListAdapter(context, orderInfo.getListProduct())
            txtName.text = orderInfo.vendorTitle
            // The text is stored as spannable so that the cast below succeeds and a colour span
            // can be added.
            txtTime.setText(orderInfo.date + " | " + orderInfo.time, TextView.BufferType.SPANNABLE)
            val spannable = txtTime.text as Spannable
            // This colours the single character after the date and its space, which is the
            // separator. For a date of length 5, "abcde | t" has the span over index 6, the '|'.
            // Date must be non-null here, or the !! throws.
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#969696")), orderInfo.date!!.length + 1, orderInfo.date!!.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // totalPrice must be non-null, or the !! throws.
            txtTotalPrice.text = NumberHelper.with().formattedPersianNumber(orderInfo.totalPrice!!)
            val address = orderInfo.orderAddress
            txtAddress.text = address?.address
            // Post Review
            if (orderInfo.reviewed) {
                sendReviewContainer.visibility = View.VISIBLE
                btnReview.visibility = View.GONE
                btnReviewArrow.visibility = View.GONE
                rateReview.visibility = View.VISIBLE
                txtReview.text = context.getString(R.string.submitedReviewText)

                if (orderInfo.rate != null) {
                    rateReview.setText(orderInfo.rate!!.toFloat())
                } else {
                    rateReview.setText(0F)
                }
            } else {
                // The submit-review prompt appears only when showReview is true. Both null and
                // false hide the whole review area.
                if (orderInfo.showReview != null) {
                    if (orderInfo.showReview!!) {
                        sendReviewContainer.visibility = View.VISIBLE
                        btnReview.visibility = View.VISIBLE
                        btnReviewArrow.visibility = View.VISIBLE
                        rateReview.visibility = View.GONE
                        txtReview.text = context.getString(R.string.submitReviewText)
                        btnReview.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                reorderListListener.onSendReview(orderInfo)
                            }
                        })
                    } else {
                        sendReviewContainer.visibility = View.GONE
                    }
                } else {
                    sendReviewContainer.visibility = View.GONE
                }
            }

            // The placeholder is set first so that a recycled card does not keep the previous
            // order's logo while the new one loads.
            imgThumbnail.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.svg_ph_telvotec))
            Picasso.get().load(orderInfo.vendorLogo).transform(ImageLoader.getRoundedTransformation(2)).into(imgThumbnail)
        }

        /**
         * This handles taps on the total-price area and toggles this card while collapsing any
         * other expanded card.
         */
        override fun onClick(view: View) {

            // Check for an expanded adapterPosition & collapse if there is one (turn off the `isSelected` status as well)
            val previous: ViewHolder? = recyclerView.findViewHolderForAdapterPosition(expandedPosition) as? ViewHolder

            if (previous?.totalPriceContainer != null) {
                previous.totalPriceContainer.isSelected = false
                previous.expandableLayout.collapse()
            }
            // Set the current clicked position, whether it is the same one or not
            val adapterPosition = adapterPosition

            // Set the expandedPosition depending on whether or not it's already expanded
            if (adapterPosition == expandedPosition) {
                expandedPosition = noPosition
            } else {
                totalPriceContainer.isSelected = true
                expandableLayout.expand()
                expandedPosition = adapterPosition
            }

        }

        override fun onExpansionUpdate(expansionFraction: Float, state: Int) {
            // Only logs the state on each expansion update. No behaviour depends on it.
            Timber.e("ExpandableLayout State: $state")
        }

    }

}
