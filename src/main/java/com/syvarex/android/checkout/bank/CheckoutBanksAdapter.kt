/*
 * Shows a list of banks, highlighting one selected row with a green border and tick icon.
 * Selection changes either when a row is tapped, which reports the bank and its index to the
 * listener, or through selectedBank, which finds a bank by code. Both paths write the one shared
 * selectedPosition and redraw every row. mContext is captured when holders are created and then
 * used while binding to load drawables.
 */
package com.syvarex.android.checkout.bank

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.syvarex.android.R
import com.syvarex.android.model.Bank
import com.syvarex.android.view.LocaleAwareTextView
import java.util.ArrayList

class CheckoutBanksAdapter(private val banks: ArrayList<Bank>, private val onBankClick: OnBankClickListener) : RecyclerView.Adapter<CheckoutBanksAdapter.ViewHolder>() {

    private lateinit var mContext: Context
    /**
     * Index of the highlighted row; it starts at 0, so the first bank shows as selected until
     * another is chosen.
     */
    private var selectedPosition: Int = 0

    override fun getItemCount(): Int = banks.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rltContainer: RelativeLayout = view.findViewById(R.id.rltContainer)
        val selectedPlace: ImageView = view.findViewById(R.id.selected_place)
        val txtBankName: LocaleAwareTextView = view.findViewById(R.id.txtBankName)
        val imgBankLogo: ImageView = view.findViewById(R.id.imgBankLogo)
    }

    /**
     * Scans in list order and stops at the first bankCode match, moving the highlight and
     * redrawing all rows; with no match, selection and display stay unchanged, and the listener is
     * never called.
     */
    fun selectedBank(bank: String) {
        for (i in 0 until banks.size) {
            val item = banks[i]
            if (item.bankCode == bank) {
                selectedPosition = i
                this.notifyDataSetChanged()
                break
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtBankName.text = banks[position].bankTitle
        val picasso = Picasso.get()
        picasso.load(banks[position].image).fit().into(holder.imgBankLogo)
        // Only the row equal to selectedPosition gets the green border and tick; every other row
        // is reset to the plain drawables, so recycled views never keep an old highlight.
        if (position == selectedPosition) {
            holder.rltContainer.background = ContextCompat.getDrawable(mContext, R.drawable.shape_border_rectangle_green)
            holder.selectedPlace.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.svg_tic_checkout_green))
        } else {
            holder.rltContainer.background = ContextCompat.getDrawable(mContext, R.drawable.shape_border_rectangle)
            holder.selectedPlace.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_svg_tic_place))
        }
        // A tap tells the listener first, then moves the highlight and redraws the whole list so
        // the previously selected row is reset.
        holder.itemView.setOnClickListener {
            onBankClick.onItemSelect(banks[position], position)
            selectedPosition = position
            this.notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // RecyclerView creates a holder before binding it, so this assignment happens before
        // onBindViewHolder reads mContext.
        mContext = parent.context
        val layoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.checkout_bank_items, parent, false)
        return ViewHolder(view)
    }
}
