/*
 * Lists addresses as tappable rows where at most one can be checked, using a Boolean list kept
 * parallel to the address list. The constructor sizes that list to the addresses with every entry
 * false, so nothing starts checked. A tap marks only that row through selectOnly, redraws every
 * row and then hands the address to the listener. getCheckedAddress later reads the same flags to
 * report the choice.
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

import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.model.Address;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnAddressClickListener;

import java.util.ArrayList;

public class RecyclerViewChooseAddressListAdapter extends RecyclerView.Adapter<RecyclerViewChooseAddressListAdapter.ViewHolder>{

    private Context context;
    private ArrayList<Address> addresses;
    /**
     * Holds one flag per address at the same index; it is built once in the constructor from the
     * size of addresses at that time.
     */
    private ArrayList<Boolean> checkedStates;
    private OnAddressClickListener clickListener;

    public RecyclerViewChooseAddressListAdapter(Context context, ArrayList<Address> addresses, OnAddressClickListener clickListener) {
        this.context = context;
        this.addresses = addresses;
        this.checkedStates = new ArrayList<>();
        this.clickListener = clickListener;
        for (int i = 0; i<addresses.size(); i++)
            checkedStates.add(false);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public RecyclerViewChooseAddressListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.recycler_view_choose_address_list, viewGroup, false);
        return new RecyclerViewChooseAddressListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewChooseAddressListAdapter.ViewHolder viewHolder, int position) {
        viewHolder.addressView.setText(addresses.get(position).getAddress());
        // Captures the bound position for the click; the same index flips the flags and fetches
        // the address handed to the listener.
        final int adapterPosition = position;
        View.OnClickListener onItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    // Only the container's own id is handled, which is the view this listener is
                    // attached to.
                    case R.id.lnlContainer:
                        // Flags are updated before the callback, so a listener calling
                        // getCheckedAddress already sees the new choice.
                        selectOnly(adapterPosition);
                        if (clickListener != null)
                            clickListener.onItemSelect(addresses.get(adapterPosition));
                        break;
                }
            }
        };
        viewHolder.container.setOnClickListener(onItemClickListener);
        // Both branches set the image and the color, since a recycled holder may still show
        // another row's checked look.
        if (checkedStates.get(position)) {
            viewHolder.checkView.setImageResource(R.mipmap.photos_icon_food);
            viewHolder.addressView.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
        }
        else {
            viewHolder.checkView.setImageResource(R.mipmap.map_ic_close);
            viewHolder.addressView.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
        }
    }

    /**
     * Leaves exactly one true flag when index is in range, e.g. index 2 of 4 gives false, false,
     * true, false; an index outside the list clears every flag.
     */
    private void selectOnly(int index) {
        for (int i=0; i<checkedStates.size(); i++)
            if (i == index)
                checkedStates.set(i, true);
            else
                checkedStates.set(i, false);
        notifyDataSetChanged();
    }

    /**
     * Returns the first checked address, or null when no row has been tapped yet.
     */
    public Address getCheckedAddress() {
        for (int i=0; i<checkedStates.size(); i++)
            if (checkedStates.get(i))
                return addresses.get(i);
        return null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView addressView;
        ImageView checkView;

        public ViewHolder(View rowView) {
            super(rowView);
            container = (LinearLayout) rowView.findViewById(R.id.lnlContainer);
            addressView = (TextView) rowView.findViewById(R.id.txtAddress);
            checkView = (ImageView) rowView.findViewById(R.id.imgActivationLogo);
        }
    }

}
