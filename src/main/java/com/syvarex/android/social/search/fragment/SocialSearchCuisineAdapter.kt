/*
 * Shows search cuisines as square tiles in a RecyclerView. The tile size is computed once from the
 * screen width when the adapter is built, and each holder forces its main layout to that size.
 * Binding hands only the shared view model and the row position to the data-binding layout, so the
 * layout reads the cuisine data through the view model itself.
 */
package com.syvarex.android.social.search.fragment

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.model.social.SocialSearchCuisine
import com.syvarex.android.social.search.SocialMainSearchViewModel

class SocialSearchCuisineAdapter(
        private val viewModel: SocialMainSearchViewModel
): RecyclerView.Adapter<SocialSearchCuisineAdapter.CuisineViewHolder>() {


    /**
     * Assigning a new list redraws the whole list through notifyDataSetChanged, but changing the
     * current list in place sends no notification.
     */
    var cuisines: List<SocialSearchCuisine> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var itemsWidth: Int = 0
    private var itemsHeight: Int = 0

    init {
        // Runs before any holder exists, because each holder's init reads itemsWidth and
        // itemsHeight.
        calculateItemSizes()
    }

    private fun calculateItemSizes() {
        itemsWidth = calculateItemWidth()
        itemsHeight = calculateItemHeight(itemsWidth)
    }

    private fun calculateItemWidth(): Int {
        // Subtracts 32dp of horizontal margin from the screen width and divides by 3.9, so
        // slightly under four tiles fit across; for example, a 1080px screen where 32dp is 96px
        // gives 984 / 3.9 ≈ 252px.
        val marginLayoutWidth = MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel(32f)
        return (marginLayoutWidth / 3.9).toInt()
    }

    /**
     * Height equals width, which keeps every tile square.
     */
    private fun calculateItemHeight(width: Int) = width

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CuisineViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_social_search_cuisine, parent, false)
        return CuisineViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return cuisines.size
    }

    override fun onBindViewHolder(holder: CuisineViewHolder, position: Int) {
        holder.bind(position)
    }


    inner class CuisineViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        val item_socialSearchCuisine_lytMain = itemView.findViewById<View>(R.id.item_socialSearchCuisine_lytMain)

        init {
            item_socialSearchCuisine_lytMain.layoutParams.width = itemsWidth
            item_socialSearchCuisine_lytMain.layoutParams.height = itemsHeight
        }

        fun bind(position: Int) {
            // data-binding variable ids of the view model and the position
            binding.setVariable(1, viewModel)
            binding.setVariable(2, position)
            binding.executePendingBindings()
        }
    }

}
