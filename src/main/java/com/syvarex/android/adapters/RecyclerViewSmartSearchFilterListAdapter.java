/*
 * Shows expandable filter sections whose nested lists offer either the addresses (position 0) or
 * the restaurant filters (any other position), and tracks which entries are checked. Each bind
 * builds ExpandableItem lists, works out which positions start checked and hands them to a nested
 * RecyclerViewExpandableItemListAdapter. That adapter's change callback updates the stored
 * positions and the derived checkedAddress or checkedRestaurantFilters. Tapping a title toggles
 * expandedPosition and rebinds every row from that shared state. getCheckedAddress and
 * getCheckedRestaurantFilters turn the stored positions back into model objects.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Address;
import com.syvarex.android.Model.ExpandableItem;
import com.syvarex.android.model.RestaurantFilter;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnExpandableItemListCheckChangeListener;

import java.util.ArrayList;

public class RecyclerViewSmartSearchFilterListAdapter extends RecyclerView.Adapter<RecyclerViewSmartSearchFilterListAdapter.ViewHolder> {


    private Context context;
    private ArrayList<RestaurantFilter> restaurantFilters;
    private ArrayList<Address> addresses;
    /**
     * Starts as the filters passed in; replaced by the list derived from positions after each
     * nested check change.
     */
    private ArrayList<RestaurantFilter> checkedRestaurantFilters;
    /**
     * Dereferenced without a null check when the address section binds, so it must be non-null
     * whenever position 0 is bound.
     */
    private Address checkedAddress;

    /**
     * Indexes into addresses and restaurantFilters respectively; set on bind and on each nested
     * check change, and mapped back to objects by the getters.
     */
    private ArrayList<Integer> checkedAddressPositions = new ArrayList<>();
    private ArrayList<Integer> checkedRestaurantFilterPositions = new ArrayList<>();

    /**
     * Position of the open section, or -1 when all sections are closed.
     */
    private int expandedPosition = -1;


    public RecyclerViewSmartSearchFilterListAdapter(Context context, ArrayList<RestaurantFilter> restaurantFilters, ArrayList<Address> addresses, ArrayList<RestaurantFilter> checkedRestaurantFilters, Address checkedAddress) {
        this.context = context;
        this.restaurantFilters = restaurantFilters;
        this.addresses = addresses;
        this.checkedRestaurantFilters = checkedRestaurantFilters;
        this.checkedAddress = checkedAddress;
    }


    @Override
    public int getItemCount() {
        // A constant one row, so position 0, the address section, is the only position bound.
        return 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int birdType) {
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = vi.inflate(R.layout.recycler_view_smart_search_filter_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Position 0 gets the first label text and any other position the second.
        holder.txtLabel.setText(position == 0 ? "آدرس ها" : "غذاها");


        if (position == 0) {

            ArrayList<ExpandableItem> expandableItems = new ArrayList<>();
            ArrayList<Integer> checkedItemPositions = new ArrayList<>();

            for (int i = 0; i < addresses.size(); i++) {
                expandableItems.add(new ExpandableItem(addresses.get(i).getAddressId(), addresses.get(i).getAddress()));
                // Addresses are compared by id with ==, and every matching index starts checked.
                if (addresses.get(i).getAddressId() == checkedAddress.getAddressId())
                    checkedItemPositions.add(i);

            }

            // Seeded here so the getters reflect the initial selection before the user changes
            // anything.
            checkedAddressPositions = checkedItemPositions;

            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.setAdapter(new RecyclerViewExpandableItemListAdapter(context, expandableItems, checkedItemPositions, 1, 1, new OnExpandableItemListCheckChangeListener() {
                @Override
                public void onCheckChange(ArrayList<Integer> checkedItemPositions) {
                    checkedAddressPositions = checkedItemPositions;
                    // Recomputes from the new positions; becomes null when nothing is checked.
                    checkedAddress = getCheckedAddress();
                }
            }));

        } else {
            ArrayList<ExpandableItem> expandableItems = new ArrayList<>();
            ArrayList<Integer> checkedItemPositions = new ArrayList<>();

            for (int i = 0; i < restaurantFilters.size(); i++) {
                // Filters use their list index as the ExpandableItem id, whereas addresses use
                // their address id.
                expandableItems.add(new ExpandableItem(i, restaurantFilters.get(i).getTitle()));

                // Each checked filter whose value equals this one adds index i. If two checked
                // filters share a value, i is added twice.
                for (int k = 0; k < checkedRestaurantFilters.size(); k++) {
                    if (ValidatorHelper.isEqual(restaurantFilters.get(i).getValue(), checkedRestaurantFilters.get(k).getValue()))
                        checkedItemPositions.add(i);
                }
            }

            checkedRestaurantFilterPositions = checkedItemPositions;

            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.setAdapter(new RecyclerViewExpandableItemListAdapter(context, expandableItems, checkedItemPositions, 0, expandableItems.size(), new OnExpandableItemListCheckChangeListener() {
                @Override
                public void onCheckChange(ArrayList<Integer> checkedItemPositions) {
                    checkedRestaurantFilterPositions = checkedItemPositions;
                    // Rebuilt from the positions, so it follows the order of checkedItemPositions
                    // rather than the original checked list.
                    checkedRestaurantFilters = getCheckedRestaurantFilters();
                }
            }));
        }

        // Only the section equal to expandedPosition shows its nested list with the minus icon;
        // the others collapse and show the plus icon.
        if (position == expandedPosition) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.imgIcon.setImageResource(R.drawable.ic_minus_orange);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
            holder.imgIcon.setImageResource(R.drawable.ic_plus_orange);
        }

        holder.lnlTitleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the open section closes it (-1), and tapping another opens it.
                // notifyDataSetChanged rebinds every row, which rebuilds the nested adapters from
                // the current checked state.
                expandedPosition = (expandedPosition == position ? -1 : position);
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Maps each stored position to its filter in order. Duplicate positions yield duplicate
     * filters, and no positions gives an empty list.
     */
    public ArrayList<RestaurantFilter> getCheckedRestaurantFilters() {
        ArrayList<RestaurantFilter> resultRestaurantFilters = new ArrayList<>();
        for (int i = 0; i < checkedRestaurantFilterPositions.size(); i++) {
            resultRestaurantFilters.add(restaurantFilters.get(checkedRestaurantFilterPositions.get(i)));
        }
        return resultRestaurantFilters;
    }

    /**
     * Collects the addresses at the checked positions but returns only the first one, or null when
     * no position is checked.
     */
    public Address getCheckedAddress() {
        ArrayList<Address> resultAddresses = new ArrayList<>();
        for (int i = 0; i < checkedAddressPositions.size(); i++) {
            resultAddresses.add(addresses.get(checkedAddressPositions.get(i)));
        }
        return resultAddresses.size() > 0 ? resultAddresses.get(0) : null;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout lnlTitleContainer;
        LinearLayout lnlDividerContainer;
        TextView txtLabel;
        ImageView imgIcon;
        RecyclerView recyclerView;


        public ViewHolder(View view) {
            super(view);

            lnlTitleContainer = (LinearLayout) view.findViewById(R.id.lnlTitleContainer);
            lnlDividerContainer = (LinearLayout) view.findViewById(R.id.lnlDividerContainer);
            txtLabel = (TextView) view.findViewById(R.id.txtLabel);
            imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        }
    }

}
