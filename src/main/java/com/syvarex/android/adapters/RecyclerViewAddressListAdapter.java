/*
 * Shows a list of addresses, each with text, edit and delete buttons, and a leading icon. In pick
 * mode, set by the second constructor, tapping a row toggles selectedAddressId and redraws every
 * row so the chosen one shows a tick and darker text, and getSelectedAddress maps that id back to
 * an Address. Clicks on a row and on its buttons are passed by position to the
 * OnAddressClickListener when one is set. Company addresses hide edit and delete and show their
 * discount percentage instead.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.Model.Address;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnAddressClickListener;

import java.util.ArrayList;

public class RecyclerViewAddressListAdapter extends RecyclerView.Adapter<RecyclerViewAddressListAdapter.ViewHolder> {


    private Context context;
    private ArrayList<Address> addresses;

    private OnAddressClickListener clickListener;

    /**
     * -1 means nothing is selected; the selection is kept by address id, not position, so it
     * follows the address if the list order changes.
     */
    private int selectedAddressId = -1;

    /**
     * Stays false with the first constructor, so rows show a location icon and tapping never
     * selects.
     */
    private boolean pickMode;

    public RecyclerViewAddressListAdapter(Context context, ArrayList<Address> addresses, OnAddressClickListener onAddressClickListener) {
        this.context = context;
        this.addresses = addresses;
        clickListener = onAddressClickListener;
    }

    public RecyclerViewAddressListAdapter(Context context, ArrayList<Address> addresses, boolean isOnPickMode, OnAddressClickListener onAddressClickListener) {
        this.context = context;
        this.addresses = addresses;
        clickListener = onAddressClickListener;
        pickMode = isOnPickMode;
    }


    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v = inflater.inflate(R.layout.recycler_view_address_list, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.addressText.setText(addresses.get(position).getAddress());

        // One listener per bind serves the row, delete and edit views, dispatching on the clicked
        // view's id with the position captured at bind time.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.imgDelete:
                        if (clickListener != null)
                            clickListener.onDeleteButtonClick(position);
                        break;
                    case R.id.imgEdit:
                        if (clickListener != null)
                            clickListener.onEditButtonClick(position);
                        break;
                    case R.id.lnlContainer:
                        if (pickMode) {
                            // Tapping the selected address clears it: with 7 selected, tapping 7
                            // gives -1 and tapping 9 gives 9. Every row is redrawn because the
                            // previously selected row changes too.
                            selectedAddressId = selectedAddressId == addresses.get(position).getAddressId() ? -1 : addresses.get(position).getAddressId();
                            notifyDataSetChanged();
                        }
                        // Runs in both modes; in pick mode the selection has already been updated
                        // when the listener is called.
                        if (clickListener != null)
                            clickListener.onItemSelect(position);
                        break;
                }

            }
        };

        holder.container.setOnClickListener(onClickListener);

        holder.deleteButton.setOnClickListener(onClickListener);

        holder.editButton.setOnClickListener(onClickListener);


        // Outside pick mode only the image is changed, so the icon's visibility stays as the
        // layout defines it.
        if (pickMode) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            if (addresses.get(position).getAddressId() == selectedAddressId) {

                holder.checkIcon.setImageResource(R.drawable.ic_tick_on);

                holder.addressText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkInput));
            } else {

                holder.checkIcon.setImageResource(R.drawable.ic_tick_off);
                holder.addressText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
            }
        } else {
            holder.checkIcon.setImageResource(R.drawable.ic_location_gray);
        }

        // Both branches set button and discount visibility, so a recycled row never keeps the
        // state of the row it last showed.
        if(addresses.get(position).isCompany()) {
            holder.deleteButton.setVisibility(View.GONE);
            holder.editButton.setVisibility(View.GONE);

            holder.discountText.setVisibility(View.VISIBLE);
            // A discount of 15 is shown as "%15".
            holder.discountText.setText("%" + String.valueOf(addresses.get(position).getCompanyDiscount()));
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.editButton.setVisibility(View.VISIBLE);

            holder.discountText.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan by id; returns null when no address has the selected id, as with -1 unless an
     * address uses that id.
     */
    public Address getSelectedAddress() {
        for (Address address : addresses)
            if (address.getAddressId() == selectedAddressId)
                return address;

        return null;
    }

    // -2 selects the first address, if any
    public void setSelectedAddressId(int selectedAddressId) {
        // With a null or empty list, -2 leaves the previous selection unchanged; no redraw happens
        // here, so rows show the new selection on their next bind.
        if (selectedAddressId == -2) {
            if (addresses != null && addresses.size() > 0)
                this.selectedAddressId = addresses.get(0).getAddressId();
        } else
            this.selectedAddressId = selectedAddressId;
    }

    /**
     * Holds the six views of one row, looked up once so onBindViewHolder only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView addressText;
        TextView discountText;
        LinearLayout container;
        ImageView editButton;
        ImageView deleteButton;
        ImageView checkIcon;

        public ViewHolder(View v) {
            super(v);

            container = (LinearLayout) v.findViewById(R.id.lnlContainer);
            addressText = (TextView) v.findViewById(R.id.txtAddress);
            discountText = (TextView) v.findViewById(R.id.txtDiscount);
            deleteButton = (ImageView) v.findViewById(R.id.imgDelete);
            editButton = (ImageView) v.findViewById(R.id.imgEdit);
            checkIcon = (ImageView) v.findViewById(R.id.imgCheck);
        }


    }

}
