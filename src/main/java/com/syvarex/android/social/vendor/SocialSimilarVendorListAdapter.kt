/*
 * Shows similar vendors as fixed-size cards, where the last card also acts as a loading or retry
 * footer. The card size is derived once from the screen width when the adapter is built, and each
 * holder applies it to its main layout. setLoading and setError only change a flag and refresh the
 * last item, and updateFooterState, which runs on every bind, then shows the matching footer on
 * that last card. Tapping a card passes the vendor's slug to vendorItemClickListener, and tapping
 * the error footer calls onLoadMore on the listener.
 */
package com.syvarex.android.social.vendor

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.interfaces.SocialVendorsListListener
import com.syvarex.android.model.social.SocialVendor
import com.syvarex.android.util.ImageLoader
import com.syvarex.android.view.FixedRatioImageViewLayout
import com.syvarex.android.view.LocaleAwareTextView
import com.syvarex.android.view.Rate

class SocialSimilarVendorListAdapter(
    val context: Context,
    private val similarVendors: ArrayList<SocialVendor>,
    private val socialVendorsListListener: SocialVendorsListListener,
    private val vendorItemClickListener: ((String) -> Unit)
) : RecyclerView.Adapter<SocialSimilarVendorListAdapter.SocialVendorViewHolder>() {

    /**
     * When true and the list is not empty, the last card shows its loading layout.
     */
    private var loading = false

    /**
     * When true, the last card shows an error layout whose tap calls
     * socialVendorsListListener.onLoadMore.
     */
    private var error = false
    private var itemsWidth: Int = 0
    private var itemsHeight: Int = 0

    init {
        calculateItemSizes()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialVendorViewHolder {
        val inflater: LayoutInflater = context
            .getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_social_similar_vendor, parent, false)
        return SocialVendorViewHolder(view)
    }

    override fun onBindViewHolder(holder: SocialVendorViewHolder, position: Int) {
        val socialVendor = similarVendors[position]
        holder.bind(socialVendor, position)
    }

    override fun getItemCount(): Int {
        return similarVendors.size
    }

    /**
     * Changes layout's size
     */
    private fun calculateItemSizes() {
        itemsWidth = calculateItemWidth()
        itemsHeight = calculateItemHeight(itemsWidth)
    }

    /**
     * Returns layout's width
     *
     * @return width for and item of list
     */
    private fun calculateItemWidth(): Int {
        // Subtracts 20dp of margin from the screen width and divides by 2.3, so a little over two
        // cards fit across; for example, 1080px with 20dp = 60px gives 1020 / 2.3 ≈ 443px.
        val marginLayoutWidth = MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel(20f)
        return (marginLayoutWidth / 2.3).toInt()
    }

    /**
     * Returns layout's height
     *
     * @param width layout's width
     * @return height of layout
     */
    private fun calculateItemHeight(width: Int): Int = (width * 1.3).toInt()

    /**
     * view holder
     */
    inner class SocialVendorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val mainLayout: ViewGroup = itemView.findViewById(R.id.lytMain)
        private val txtTitle: LocaleAwareTextView = itemView.findViewById(R.id.txtTitle)
        private val txtArea: LocaleAwareTextView = itemView.findViewById(R.id.txtArea)
        private val txtDescription: LocaleAwareTextView = itemView.findViewById(R.id.txtDescription)
        private val imgPic: FixedRatioImageViewLayout = itemView.findViewById(R.id.imgPic)
        private val errorLayout: ViewGroup = itemView.findViewById(R.id.lytError)
        private val loadingLayout: ViewGroup = itemView.findViewById(R.id.lytLoading)
        private val rate: Rate = itemView.findViewById(R.id.rate)

        init {
            //change sizes for item's layout
            mainLayout.layoutParams.width = itemsWidth
            mainLayout.layoutParams.height = itemsHeight
            imgPic.setRatio(2.0f / 3)
        }

        fun bind(vendor: SocialVendor, position: Int) {

            // Every bind replaces the click listener and all texts, because a recycled holder
            // still carries the previous vendor's values.
            mainLayout.setOnClickListener {
                vendorItemClickListener(vendor.slug)
            }

            txtTitle.text = vendor.title

            txtArea.text = vendor.info?.address

            txtDescription.text = vendor.getCuisinesListText()
            // The rate is doubled before it is shown, and a missing rate shows as 0; for example,
            // 4.5 is displayed as 9.
            rate.setText((vendor.getRate() ?: 0f) * 2)

            ImageLoader.loadImage(itemView.context,
                vendor.staticLogo,
                AppCompatResources.getDrawable(itemView.context, R.drawable.svg_dim_ph_food),
                imgPic,
                2,
                null)

            // Runs on each bind so that a holder recycled into a position other than the last
            // hides both footer layouts again.
            updateFooterState(position)
        }

        private fun updateFooterState(position: Int) {
            // The loading and error checks are independent, so both layouts show together when
            // both flags are true.
            if (loading && position == similarVendors.size - 1)
                loadingLayout.visibility = View.VISIBLE
            else
                loadingLayout.visibility = View.GONE

            if (error && position == similarVendors.size - 1) {
                errorLayout.visibility = View.VISIBLE
                errorLayout.setOnClickListener { socialVendorsListListener.onLoadMore() }
            } else {
                errorLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Refreshes only the last item, since only that item shows a footer; with an empty list
     * nothing is notified, and the flag takes effect on the next bind.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading
        if (ValidatorHelper.listSize(similarVendors) > 0)
            notifyItemChanged(similarVendors.size - 1)
    }

    /**
     * Works like setLoading, but for the error footer.
     */
    fun setError(error: Boolean) {
        this.error = error
        if (ValidatorHelper.listSize(similarVendors) > 0)
            notifyItemChanged(similarVendors.size - 1)
    }
}
