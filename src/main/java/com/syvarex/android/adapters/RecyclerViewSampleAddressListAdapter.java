/*
 * Lists saved addresses, each row showing the address text with its distance and recency, plus
 * delete and edit buttons. In pick mode a row tap toggles one selected address ID and redraws the
 * whole list so the tick icons and text colours follow; getSelectedAddress reads the chosen
 * Address back. Taps on a row, its delete button or its edit button all go through one click
 * listener that switches on the view ID. That listener forwards the row's address to the
 * OnAddressClickListener when one is set. Company addresses hide delete and edit and show their
 * discount instead.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvarex.android.model.Address;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnAddressClickListener;

import java.util.ArrayList;

public class RecyclerViewSampleAddressListAdapter extends RecyclerView.Adapter<RecyclerViewSampleAddressListAdapter.ViewHolder> {
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView address;
        TextView discount;
        ImageView deleteButton;
        ImageView editButton;
        ImageView checkIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.lnlContainer);
            address = (TextView) itemView.findViewById(R.id.txtAddress);
            discount = (TextView) itemView.findViewById(R.id.txtDiscount);
            deleteButton = (ImageView) itemView.findViewById(R.id.imgDelete);
            editButton = (ImageView) itemView.findViewById(R.id.imgEdit);
            checkIcon = (ImageView) itemView.findViewById(R.id.imgCheck);
        }
    }

    private Context context;
    private ArrayList<Address> addresses;

    private OnAddressClickListener listener;
    /**
     * Stores an address ID, not a position, and rows are matched against it by ID. -1 means no
     * selection, as long as no address has that ID.
     */
    private int selectedAddressId = -1;
    /**
     * Without pick mode every row shows a location icon and taps never change the selection.
     */
    private boolean pickMode;

    /**
     * @param isOnPickMode if this is set to true, the row has a check icon as the item left icon.
     *                     else, it has a location icon
     */
    public RecyclerViewSampleAddressListAdapter(Context context, ArrayList<Address> theAddresses, boolean isOnPickMode, OnAddressClickListener theListener) {
        this.context = context;
        addresses = theAddresses;
        listener = theListener;
        pickMode = isOnPickMode;
    }

    /**
     * Leaves pickMode false, so row taps only reach the listener and never change the selection.
     */
    public RecyclerViewSampleAddressListAdapter(Context context, ArrayList<Address> theAddresses, OnAddressClickListener theListener) {
        this.context = context;
        addresses = theAddresses;
        listener = theListener;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.recycler_view_address_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The distance and the recency each go on their own line under the address, each after a
        // fixed label.
        holder.address.setText(addresses.get(position).getAddress() + "\nفاصله : " + addresses.get(position).getDistance() + "\nزمان : " + addresses.get(position).getRecency());

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.lnlContainer:
                        if (pickMode) {
                            // Tapping the selected row again clears the selection to -1, and
                            // tapping another row moves it there. notifyDataSetChanged rebinds
                            // every row because the previously ticked row must also change.
                            selectedAddressId = selectedAddressId == addresses.get(position).getAddressId() ? -1 : addresses.get(position).getAddressId();
                            notifyDataSetChanged();
                        }
                        // The listener gets the row's address. It is called in pick mode and
                        // outside it.
                        if (listener != null)
                            listener.onItemSelect(addresses.get(position));
                        break;
                    case R.id.imgDelete:
                        if (listener != null)
                            listener.onDeleteButtonClick(addresses.get(position));
                        break;
                    case R.id.imgEdit:
                        if (listener != null)
                            listener.onEditButtonClick(addresses.get(position));
                        break;
                }
            }
        };

        holder.container.setOnClickListener(clickListener);
        holder.deleteButton.setOnClickListener(clickListener);
        holder.editButton.setOnClickListener(clickListener);


        // Set the selected icon to this view
        if (pickMode) {
            // The check icon is made visible only here; outside pick mode its visibility stays as
            // the layout sets it.
            holder.checkIcon.setVisibility(View.VISIBLE);
            if (addresses.get(position).getAddressId() == selectedAddressId) {

                holder.checkIcon.setImageResource(R.drawable.ic_tick_on);
                holder.address.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkInput));
            } else {
                holder.checkIcon.setImageResource(R.drawable.ic_tick_off);
                holder.address.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
            }
        } else
            holder.checkIcon.setImageResource(R.drawable.ic_location_gray);

        // Company rows get no delete or edit buttons, and the company discount is printed after a
        // percent sign.
        if (addresses.get(position).isCompany()) {
            holder.deleteButton.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.GONE);

            holder.discount.setVisibility(View.VISIBLE);
            holder.discount.setText("%" + String.valueOf(addresses.get(position).getCompanyDiscount()));

        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.editButton.setVisibility(View.VISIBLE);
            holder.discount.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan by ID. Returns null when nothing is selected or when the selected ID is not in
     * the list.
     */
    public Address getSelectedAddress() {
        for (Address address : addresses) {
            if (address.getAddressId() == selectedAddressId)
                return address;
        }

        return null;
    }

    /**
     * Does not call notifyDataSetChanged, so visible rows pick up the new selection only at their
     * next bind.
     */
    public void setSelectedAddressId(int addressId) {
        // An address ID of -2 selects the first row, if there is one
        if (addressId == -2) {
            // With a null or empty list, -2 leaves the current selection unchanged.
            if (addresses != null && addresses.size() > 0)
                selectedAddressId = addresses.get(0).getAddressId();
        } else {
            selectedAddressId = addressId;
        }
    }
}
