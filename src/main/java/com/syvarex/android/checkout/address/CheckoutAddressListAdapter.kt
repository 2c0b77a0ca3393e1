/*
 * Shows a list of checkout addresses in a RecyclerView, with each row giving the address text and
 * its delivery fee in Toman. The fee is formatted with NumberHelper. Row clicks are sent to an
 * OnAddressClickListener, and the row's controls depend on whether the address is a company
 * address. In pick mode, the row matching selectedAddressId is highlighted. Callers change
 * selectedAddressId and then rebind rows so the highlight follows.
 */
package com.syvarex.android.checkout.address

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.interfaces.OnAddressClickListener
import com.syvarex.android.model.Address
import com.syvarex.android.view.DelayedOnClickListener
import com.syvarex.android.view.LocaleAwareTextView
import java.util.ArrayList

/**
 * onPickMode turns on the selection styling, and orderAddressPicker also hides every control on
 * addresses that are not delivering.
 */
class CheckoutAddressListAdapter(
    var context: Context, private var addresses: ArrayList<Address>,
    private var onPickMode: Boolean,
    private var orderAddressPicker: Boolean,
    private var clickListener: OnAddressClickListener
) : RecyclerView.Adapter<CheckoutAddressListAdapter.ViewHolder>() {

    var selectedPosition = -1
    /**
     * A value of -1 matches no address. If -2 is passed while the list is empty, the setter keeps
     * the current value instead of storing -2.
     */
    var selectedAddressId = -1
        set(value) {
            // -2 selects the first address, if there is one
            field = if (value == -2) {
                if (addresses.size > 0) addresses[0].addressId else field
            } else value
        }

    /**
     * Scans the list in order and returns the first address whose id matches, or null when nothing
     * matches, which includes the default -1.
     */
    val selectedAddress: Address?
        get() {
            for (a in addresses) {
                if (a.addressId == selectedAddressId) return a
            }
            return null
        }

    /**
     * Company addresses cannot be deleted or edited and show their discount percentage instead.
     * Both branches set all three visibilities, so a recycled row never keeps controls left over
     * from a previous address.
     */
    fun bindAddressControls(holder: ViewHolder, address: Address) {
        if (address.isCompany) {
            holder.deleteAddress.visibility = View.GONE
            holder.editAddress.visibility = View.GONE
            holder.voucherAddress.visibility = View.VISIBLE
            holder.voucherAddress.text = "${address.companyDiscount} %"
        } else {
            holder.deleteAddress.visibility = View.VISIBLE
            holder.editAddress.visibility = View.VISIBLE
            holder.voucherAddress.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val address = addresses[position]
        holder.txtAddress.text = address.address
        holder.priceAddress.text =
            "${NumberHelper.with().formattedPersianNumber(address.deliveryFee)} ${context.getString(R.string.toman)}"

        // A single listener is shared by the three clickable views and routes each click by the
        // view's id to the matching callback, capturing this row's address.
        val listener = object : DelayedOnClickListener() {
            override fun onSingleClick(v: View) {
                when (v.id) {
                    R.id.remove_address -> clickListener.onDeleteButtonClick(address)
                    R.id.edit_address -> clickListener.onEditButtonClick(address)
                    R.id.container -> clickListener.onItemSelect(address)
                }
            }
        }

        holder.container.setOnClickListener(listener)
        holder.deleteAddress.setOnClickListener(listener)
        holder.editAddress.setOnClickListener(listener)

        // The controls are bound first because the pick-mode branch below may hide them again.
        bindAddressControls(holder, address)

        if (onPickMode) {
            // When picking an order address, a non-delivering address keeps no controls at all.
            // Every other address gets the normal controls.
            if (!address.isDelivering && orderAddressPicker) {
                holder.voucherAddress.visibility = View.GONE
                holder.deleteAddress.visibility = View.GONE
                holder.editAddress.visibility = View.GONE
            } else bindAddressControls(holder, address)

            // Both branches set the icon, the text colour and the background together, so a
            // recycled row cannot keep another row's selected styling.
            if (address.addressId == selectedAddressId) {
                holder.selectedAddress.setImageResource(R.drawable.svg_tic_green)
                holder.txtAddress.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.textColorDarkInput
                    )
                )
                holder.container.background =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.shape_border_rectangle_green
                    )
            } else {
                holder.container.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_border_rectangle)
                holder.selectedAddress.setImageResource(R.drawable.ic_svg_tic_place)
                holder.txtAddress.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.textColorDarkHint
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing the parent with attachToRoot set to false gives the row its layout params and
        // leaves attaching it to the RecyclerView.
        val view = inflater.inflate(R.layout.new_address_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up each child view once when the holder is created, so rebinding reuses these
     * references.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var lableAddress: LocaleAwareTextView = view.findViewById(R.id.lable_address_text)
        internal var voucherAddress: LocaleAwareTextView = view.findViewById(R.id.voucher_address_text)
        internal var txtAddress: LocaleAwareTextView = view.findViewById(R.id.address_text)
        internal var priceAddress: LocaleAwareTextView = view.findViewById(R.id.txtPrice)
        internal var deleteAddress: ImageView = view.findViewById(R.id.remove_address)
        internal var selectedAddress: ImageView = view.findViewById(R.id.select_address_toggle)
        internal var editAddress: ImageView = view.findViewById(R.id.edit_address)
        internal var container: ViewGroup = view.findViewById(R.id.container)
    }
}
