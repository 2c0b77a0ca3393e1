/*
 * Shows each suggestion's label as a tappable chip, styled as selected when its label is in the
 * selected list. A tap toggles that label in the list, reports the item to the
 * OnSuggestedClickListener and redraws all rows. updateItem swaps in new data and selection, then
 * redraws as well.
 */
package com.syvarex.android.checkout.description

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.api.response.DescriptionSuggested
import com.syvarex.android.view.LocaleAwareTextView

class OrderDescriptionAdapter(
    private var suggested: ArrayList<DescriptionSuggested>,
    private var selected: ArrayList<String>,
    private val onSuggestedClickListener: OnSuggestedClickListener
) : RecyclerView.Adapter<OrderDescriptionAdapter.ViewHolder>() {

    /**
     * Taken from the parent in onCreateViewHolder; RecyclerView creates a holder before binding
     * it, so it is set before onBindViewHolder reads it.
     */
    private lateinit var mContext: Context

    override fun getItemCount(): Int {
        return suggested.size
    }

    /**
     * Stores the given lists by reference rather than copying them, so the caller's later edits
     * show on the next bind, then redraws every row.
     */
    fun updateItem(
        suggested: ArrayList<DescriptionSuggested>,
        selected: ArrayList<String>
    ) {
        this.suggested = suggested
        this.selected = selected
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val label = suggested[position].label
        holder.suggestedTxt.text=label
        val suggestedTxt = holder.suggestedTxt
        // Membership in selected sets the look: the select background with green text, otherwise
        // the unselect background with greyish brown text.
        if (selected.contains(label)) {
            suggestedTxt.background = ContextCompat.getDrawable(mContext, R.drawable.background_description_select)
            suggestedTxt.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreen))
        } else {
            suggestedTxt.background = ContextCompat.getDrawable(mContext, R.drawable.background_description_unselect)
            suggestedTxt.setTextColor(
                ContextCompat.getColor(
                    mContext, R.color.greyish_brown)
            )
        }
        // position is captured at bind time; each click calls notifyDataSetChanged, which rebinds
        // the rows and sets fresh listeners with current positions.
        holder.suggestedTxt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (selected.contains(label)) {
                    selected.remove(label)
                    onSuggestedClickListener.onSuggestedItemClick(suggested[position])
                    notifyDataSetChanged()
                } else {
                    selected.add(label)
                    onSuggestedClickListener.onSuggestedItemClick(suggested[position])
                    notifyDataSetChanged()
                }
                onSuggestedClickListener.onSuggestedItemClick(suggested[position])
            }
        })
    }

    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OrderDescriptionAdapter.ViewHolder {
        mContext = parent.context
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.order_description_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up the chip view once per inflated row and keeps it for binding.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val suggestedTxt: LocaleAwareTextView

        init {
            suggestedTxt = view.findViewById(R.id.suggestedTxt)
        }
    }
}
