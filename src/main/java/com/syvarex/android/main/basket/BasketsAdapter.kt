/*
 * Lists baskets, each row showing vendor, optional address, preorder note, a nested product list
 * and an expandable section. The adapter tracks a single expandedPosition. A row click collapses
 * the previously expanded row through the attached RecyclerView and expands the clicked one, and
 * bind restores that state without animation on recycled rows. Complete-order and delete taps pass
 * the row's basket to OnBasketsListSelectListener.
 */
package com.syvarex.android.main.basket

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.syvarex.android.R
import com.syvarex.android.model.Basket
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.view.expandable.ExpandableLayout
import timber.log.Timber

/**
 * getItemCount and bind read baskets directly, so any change to the list needs a matching notify
 * call.
 */
class BasketsAdapter(private val context: Context, private val baskets: ArrayList<Basket>, private val listener: OnBasketsListSelectListener) :
        RecyclerView.Adapter<BasketsAdapter.ViewHolder>() {
    /**
     * Assigned on attach; onClick needs it to look up the holder of the currently expanded row.
     */
    private lateinit var recyclerView : RecyclerView
    private val noSelectionPosition = -1
    /**
     * Starts at noSelectionPosition, meaning no row is expanded.
     */
    private var expandedPosition = -1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(baskets[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = inflater.inflate(R.layout.recycler_view_baskets_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return baskets.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view),
            View.OnClickListener,ExpandableLayout.OnExpansionUpdateListener {
        private val completeOrderLayout: ViewGroup = view.findViewById(R.id.item_basket_list_lytCompleteOrder)
        private val itemsRecycler: RecyclerView = view.findViewById(R.id.item_basket_list_rclItems)
        private val vendorLogo: ImageView = view.findViewById(R.id.item_basket_list_imgVendorLogo)
        private val deleteButton: LinearLayout = view.findViewById(R.id.item_basket_list_imgDelete)
        private val vendorTitle: LocaleAwareTextView = view.findViewById(R.id.item_basket_list_txtVendorTitle)
        private val expandableLayout: ExpandableLayout = view.findViewById(R.id.item_basket_list_expandable_layout)
        private val addressText: LocaleAwareTextView = view.findViewById(R.id.item_basket_list_address)
        private val addressLayout: LinearLayout = view.findViewById(R.id.item_basket_list_address_lyt)
        private val preorderLayout: LinearLayout = view.findViewById(R.id.item_basket_list_lytPreorder)
        private val preorderText: LocaleAwareTextView = view.findViewById(R.id.item_basket_list_txtPreorder)
        init {
            // The layout manager is set once per holder, while the nested adapter is replaced on
            // every bind.
            itemsRecycler.layoutManager= LinearLayoutManager(context)
            itemView.setOnClickListener(this)
        }

        fun bind(basket: Basket) {
            // With more than four items the collapse height is 165, otherwise 0: five items give
            // 165, four give 0.
            expandableLayout.setOnExpansionUpdateListener(this)
            if (basket.items.size > 4) {
                expandableLayout.setCollapseHeight(165)
            }else{ expandableLayout.setCollapseHeight(0)}
            // Recycled holders take their state from expandedPosition, and animation is off so
            // scrolling does not replay the expand.
            val isExpanded = adapterPosition == expandedPosition
            expandableLayout.setExpanded(isExpanded, false)
            vendorTitle.text = basket.vendor?.title
            vendorLogo.setImageResource(R.drawable.svg_ph_food)
            if ( basket.selectedAddress != null){
                addressLayout.visibility = View.VISIBLE
                addressText.text = basket.selectedAddress?.address
            }else{
                addressLayout.visibility = View.GONE
            }

            // The preorder row is shown only when printPreOrder returns non-empty text.
            if (basket.printPreOrder(context) != ""){
                preorderLayout.visibility = View.VISIBLE
                preorderText.setText(basket.printPreOrder(context), TextView.BufferType.SPANNABLE)
            }else{
                preorderLayout.visibility = View.GONE
            }

            Picasso.get().load(basket.vendor?.logo).into(vendorLogo)
            // Listeners are reset on every bind so they capture this row's current basket, not one
            // from an earlier binding.
            completeOrderLayout.setOnClickListener {
                listener.onItemSelect(basket)
            }
            deleteButton.setOnClickListener {
                listener.onDeleteSelect(basket)
            }

            itemsRecycler.adapter = BasketProductsAdapter(context, basket)

        }

        override fun onClick(view: View?) {
            // This is null when expandedPosition is -1 or that row is off screen. The off-screen
            // row is then corrected by bind, since expandedPosition changes below. If this row is
            // the expanded one, the lookup finds this holder and collapses it.
            val previousPosition = recyclerView.findViewHolderForAdapterPosition(expandedPosition) as? ViewHolder
            previousPosition?.expandableLayout?.collapse()
            // Clicking the expanded item again collapses it; otherwise this item expands
            val position: Int = if (adapterPosition == expandedPosition) noSelectionPosition else {
                expandableLayout.expand()
                adapterPosition
            }
            // Example: with 2 expanded, clicking row 5 collapses 2, expands 5 and stores 5;
            // clicking 5 again collapses it and stores -1.
            expandedPosition = position
        }

        override fun onExpansionUpdate(expansionFraction: Float, state: Int) {
            // Only logs each expansion update; the row's state is driven by onClick and bind.
            Timber.e("ExpandableLayout State: ${state}")
        }
    }

}
