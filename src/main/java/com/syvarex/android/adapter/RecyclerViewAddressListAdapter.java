/*
 * Lists saved addresses in rows of recycler_view_address_list and passes delete, edit and row taps
 * to an OnAddressClickListener. Company addresses show a discount badge in place of the edit and
 * delete buttons. In selectable mode, the row whose id matches selectedAddressId gets a tick and
 * darker text. When hideUndeliverable is also set, addresses outside delivery show an out-of-range
 * layout with no actions. setSelectedAddressId only stores the id, so the rows need an adapter
 * notify before the ticks are redrawn.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnAddressClickListener;
import com.syvarex.android.model.Address;
import com.syvarex.android.view.DelayedOnClickListener;
import com.syvarex.android.view.DiscountBadge;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class RecyclerViewAddressListAdapter extends RecyclerView.Adapter<RecyclerViewAddressListAdapter.ViewHolder> {
    public Context context;
    public ArrayList<Address> addresses;
    public OnAddressClickListener listener;
    public boolean selectable;
    public boolean hideUndeliverable;
    /**
     * -1 until an id is set. Binding and getSelectedAddress compare this value against each
     * address id.
     */
    public int selectedAddressId = -1;

    public RecyclerViewAddressListAdapter(Context context, ArrayList<Address> addresses, boolean selectable, boolean hideUndeliverable, OnAddressClickListener listener) {
        this.context = context;
        this.addresses = addresses;
        this.listener = listener;
        this.selectable = selectable;
        this.hideUndeliverable = hideUndeliverable;
    }

    public static OnAddressClickListener getListener(RecyclerViewAddressListAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Linear scan that returns the first address with the selected id, or null when no address
     * matches.
     */
    public Address getSelectedAddress() {
        for (Address address : this.addresses) {
            if (address.getAddressId() == selectedAddressId) {
                return address;
            }
        }
        return null;
    }

    public void setSelectedAddressId(int addressId) {
        this.selectedAddressId = addressId;
    }

    /**
     * Company addresses hide edit and delete and show the badge with the company discount; other
     * addresses get the reverse. All three views are set on every call, so a recycled row doesn't
     * keep the other state.
     */
    public final void bindCompanyDiscount(final ViewHolder holder, Address address) {
        if (address.isCompany()) {
            holder.deleteButton.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.GONE);
            holder.discountBadge.setVisibility(View.VISIBLE);
            holder.discountBadge.setText(address.getCompanyDiscount());
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.editButton.setVisibility(View.VISIBLE);
            holder.discountBadge.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Reset first, because a recycled row may still show the out-of-range layout from a
        // previous address.
        holder.outOfRangeLayout.setVisibility(View.GONE);
        final Address address = addresses.get(position);
        holder.addressText.setText(address.getAddress());

        // One debounced listener is shared by the row, delete and edit views and dispatches on the
        // clicked view's id. Each action is skipped when no listener was given.
        DelayedOnClickListener clickListener = new DelayedOnClickListener() {
            @Override
            public void onSingleClick(@NotNull View view) {
                switch (view.getId()) {
                    case R.id.imgDelete:
                        if (listener != null) {
                            listener.onDeleteButtonClick(address);
                        }
                        break;
                    case R.id.imgEdit:
                        if (listener != null) {
                            listener.onEditButtonClick(address);
                        }
                        break;
                    case R.id.lnlContainer:
                        if (listener != null) {
                            listener.onItemSelect(address);
                        }
                        break;
                }
            }
        };
        holder.container.setOnClickListener(clickListener);
        holder.deleteButton.setOnClickListener(clickListener);
        holder.editButton.setOnClickListener(clickListener);

        bindCompanyDiscount(holder, address);
        if (selectable) {
            // In this mode, an undeliverable address loses its badge and actions even when it is a
            // company address, overriding what bindCompanyDiscount set above.
            if (!address.isDelivering() && hideUndeliverable) {
                holder.discountBadge.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.editButton.setVisibility(View.GONE);
                holder.outOfRangeLayout.setVisibility(View.VISIBLE);
            } else {
                bindCompanyDiscount(holder, address);
                holder.outOfRangeLayout.setVisibility(View.GONE);
            }

            if (address.getAddressId() == selectedAddressId) {
                holder.checkIcon.setImageResource(R.drawable.svg_tick_on);
                holder.addressText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkInput));
            } else {
                holder.checkIcon.setImageResource(R.drawable.svg_tick_off);
                holder.addressText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
            }
        } else {
            // Non-selectable lists show a location icon instead of a tick.
            holder.checkIcon.setImageResource(R.drawable.svg_location_gray);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.recycler_view_address_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the views of one address row, once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public LocaleAwareTextView addressText;
        public DiscountBadge discountBadge;
        public ImageView deleteButton;
        public ImageView editButton;
        public ImageView checkIcon;
        public ViewGroup outOfRangeLayout;

        public ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.lnlContainer);
            addressText = view.findViewById(R.id.txtAddress);
            discountBadge = view.findViewById(R.id.discountBadge);
            deleteButton = view.findViewById(R.id.imgDelete);
            editButton = view.findViewById(R.id.imgEdit);
            checkIcon = view.findViewById(R.id.imgCheck);
            outOfRangeLayout = view.findViewById(R.id.lytOutOfRange);
        }
    }
}
