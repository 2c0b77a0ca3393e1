/*
 * Shows a list of suggestion strings in a RecyclerView, each row with its title and an icon. A
 * single adapter-wide flag picks the icon for every row: a history icon when true, a filter-search
 * icon when false. Tapping a row hands its title to the callback supplied at construction.
 */
package com.syvarex.android.zooket.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.view.LocaleAwareTextView

class ZooketSuggestionAdapter(
    val context: Context,
    var suggestionTitles: ArrayList<String> = ArrayList(),
    val onSuggestionClickListener: ((String) -> Unit)
) : RecyclerView.Adapter<ZooketSuggestionAdapter.ViewHolder>() {

    /**
     * Starts true, so rows show the history icon until a caller changes it; nothing here triggers
     * a rebind, so rows already bound keep their old icon.
     */
    private var historySuggest: Boolean = true

    fun setHistorySuggest(isHistorySuggest: Boolean) {
        historySuggest = isHistorySuggest
    }

    override fun getItemCount(): Int = suggestionTitles.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val suggestionTitle = suggestionTitles[position]
        // The flag is read at bind time, so its current value applies to each row as it is bound.
        holder.bind(suggestionTitle, historySuggest, onSuggestionClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Not attached to the parent here, because RecyclerView attaches item views itself.
        val view = LayoutInflater.from(context)
                .inflate(R.layout.item_main_page_auto_conmplete, parent, false)
        return ViewHolder(view)

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val suggestionTitleTxt: LocaleAwareTextView = view.findViewById(R.id.txtLabel)
        val suggestionIcon: ImageView = view.findViewById(R.id.imgIcon)
        val lnlTextAndIconContainer: LinearLayout = view.findViewById(R.id.lnlTextAndIconContainer)


        fun bind(suggestionTitle: String,
                 isHistorySuggest: Boolean,
                 onSuggestionClickListener: ((String) -> Unit)
        ) {


            suggestionTitleTxt.text = suggestionTitle

            if (isHistorySuggest)
                suggestionIcon.setImageResource(R.drawable.svg_search_history)
            else
                suggestionIcon.setImageResource(R.drawable.svg_filter_search_gray)

            // The listener sits on the inner container rather than the whole item view, and is
            // replaced on every bind so a recycled holder reports its new title.
            lnlTextAndIconContainer.setOnClickListener {
                onSuggestionClickListener.invoke(suggestionTitle)
            }


        }
    }
}
