/*
 * Builds rows for a list of Address objects. The item count follows the given list, and each row
 * is inflated from the location-list layout. Its holder looks up the container, the name text and
 * the address text once, so later binding does not search the view tree again. The constructor
 * keeps the context, the list and an OnItemSelectListener.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.model.Address;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnItemSelectListener;

import java.util.ArrayList;

public class RecyclerViewLocationListAdapter extends RecyclerView.Adapter<RecyclerViewLocationListAdapter.ViewHolder> {

    private OnItemSelectListener itemSelectListener;
    private Context context;
    /**
     * Kept by reference, so the row count is whatever size the caller's list has when RecyclerView
     * asks.
     */
    private ArrayList<Address> addresses;

    public RecyclerViewLocationListAdapter(Context context, ArrayList<Address> addresses, OnItemSelectListener onItemSelectListener) {
        this.context = context;
        this.addresses = addresses;
        itemSelectListener = onItemSelectListener;
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView while leaving the attaching itself to RecyclerView.
        View view = inflater.inflate(R.layout.recycler_view_location_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView nameText;
        TextView addressText;

        public ViewHolder(View view) {

            super(view);

            container = (LinearLayout) view.findViewById(R.id.lnlContainer);
            nameText = (TextView) view.findViewById(R.id.txtLocationName);
            addressText = (TextView) view.findViewById(R.id.txtLocationAddress);
        }
    }
}
