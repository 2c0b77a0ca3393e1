/*
 * Presents a filter panel where the user picks restaurant filters and an address, then reports the
 * choice to the hosting activity. The available options and the earlier selection arrive through
 * the arguments, are restored in onCreate and handed to the list adapter, which holds the user's
 * edits. Clicks are routed through one shared listener to hide, clear or accept, and each only
 * reaches the host when it implements OnSmartSearchFilterFragmentButtonClicked. Accept reads the
 * current selection from the adapter and passes it on.
 */
package com.syvarex.android.Fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.Address;
import com.syvarex.android.model.RestaurantFilter;
import com.syvarex.android.R;
import com.syvarex.android.adapters.RecyclerViewSmartSearchFilterListAdapter;
import com.syvarex.android.interfaces.OnSmartSearchFilterFragmentButtonClicked;

import java.util.ArrayList;

public class SmartSearchFilterFragment extends Fragment {

    /**
     * The two lists and the previously checked filters travel as Serializable, while the checked
     * address is stored as a Parcelable and must be read back with getParcelable.
     */
    private static final String ARG_ADDRESSES = "ARG_ADDRESSES";
    private static final String CHECKED_ADDRESS = "CHECKED_ADDRESS";
    private static final String ARG_RESTAURANT_FILTER = "ARG_RESTAURANT_FILTER";
    private static final String CHECKED_RESTAURANT_FILTERS = "CHECKED_RESTAURANT_FILTERS";
    private ArrayList<RestaurantFilter> restaurantFilters;
    private RecyclerView recyclerView;
    private OnSmartSearchFilterFragmentButtonClicked listener;
    private ArrayList<Address> addresses;
    private Address checkedAddress;
    private ArrayList<RestaurantFilter> checkedRestaurantFilters;
    private RecyclerViewSmartSearchFilterListAdapter filterListAdapter;

    /**
     * onCreate copies each key that is present, so the fields end up with exactly the values
     * passed here, null ones included.
     */
    public static Fragment newInstance(ArrayList<RestaurantFilter> restaurantFilters, ArrayList<Address> addresses, Address checkedAddress, ArrayList<RestaurantFilter> checkedRestaurantFilters) {

        SmartSearchFilterFragment fragment = new SmartSearchFilterFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RESTAURANT_FILTER, restaurantFilters);
        args.putSerializable(ARG_ADDRESSES, addresses);
        args.putSerializable(CHECKED_RESTAURANT_FILTERS, checkedRestaurantFilters);
        args.putParcelable(CHECKED_ADDRESS, checkedAddress);
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            // These casts are unchecked: they rely on newInstance having stored these exact list
            // types under each key.
            if (getArguments().containsKey(ARG_RESTAURANT_FILTER))
                restaurantFilters = (ArrayList<RestaurantFilter>) getArguments().getSerializable(ARG_RESTAURANT_FILTER);

            if (getArguments().containsKey(ARG_ADDRESSES))
                addresses = (ArrayList<Address>) getArguments().getSerializable(ARG_ADDRESSES);

            if (getArguments().containsKey(CHECKED_RESTAURANT_FILTERS))
                checkedRestaurantFilters = (ArrayList<RestaurantFilter>) getArguments().getSerializable(CHECKED_RESTAURANT_FILTERS);

            if (getArguments().containsKey(CHECKED_ADDRESS))
                checkedAddress = (Address) getArguments().getParcelable(CHECKED_ADDRESS);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Without a host implementing the interface, listener stays null and hide, clear and
        // accept do nothing visible, though accept still copies the adapter state.
        if (context instanceof OnSmartSearchFilterFragmentButtonClicked)
            listener = (OnSmartSearchFilterFragmentButtonClicked) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_smart_search_filter, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Records the screen name from the class's simple name each time the view is created.
        AnalyticsHelper.with().setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));

        setupViews();

    }

    private void setupViews() {

        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts from the previously checked filters and address and holds the user's
        // edits until acceptFilters reads them back.
        filterListAdapter = new RecyclerViewSmartSearchFilterListAdapter(getContext(), restaurantFilters, addresses, checkedRestaurantFilters, checkedAddress);
        recyclerView.setAdapter(filterListAdapter);


        LinearLayout lnlContainer = (LinearLayout) getView().findViewById(R.id.lnlContainer);
        CardView cardView = (CardView) getView().findViewById(R.id.cardView);
        ImageView imgHide = (ImageView) getView().findViewById(R.id.imgHide);
        TextView txtDelete = (TextView) getView().findViewById(R.id.txtDelete);
        TextView txtAccept = (TextView) getView().findViewById(R.id.txtAccept);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    // Tapping the outer container or the hide icon both dismiss the panel with
                    // animation allowed.
                    case R.id.lnlContainer:
                        hide(true);
                        break;
                    case R.id.imgHide:
                        hide(true);
                        break;
                    case R.id.txtAccept:
                        acceptFilters();
                        // The analytics event is logged after the host call, whether or not a
                        // listener is attached.
                        AnalyticsHelper.with().setEvent("filter", "submit");
                        break;
                    case R.id.txtDelete:
                        clearFilters();
                        AnalyticsHelper.with().setEvent("filter", "clear");
                        break;

                }

            }
        };

        lnlContainer.setOnClickListener(onClickListener);
        // The card has no case in the switch, so its clicks do nothing; registering the listener
        // still makes the card clickable, so it consumes its own taps.
        cardView.setOnClickListener(onClickListener);
        imgHide.setOnClickListener(onClickListener);
        txtAccept.setOnClickListener(onClickListener);
        txtDelete.setOnClickListener(onClickListener);

    }

    private void hide(boolean isAnimationAllowed) {

        if (listener != null)
            listener.onHideButtonClicked(isAnimationAllowed);

    }

    /**
     * Only asks the host to clear; the adapter's checked state and these fields are left unchanged
     * here.
     */
    private void clearFilters() {

        if (listener != null)
            listener.onDeleteButtonClicked();

    }

    /**
     * Skipped when setupViews has not built the adapter; otherwise the fields are refreshed from
     * the adapter first, so a later read of them matches what was sent to the host.
     */
    private void acceptFilters() {

        if (filterListAdapter != null) {

            checkedRestaurantFilters = filterListAdapter.getCheckedRestaurantFilters();
            checkedAddress = filterListAdapter.getCheckedAddress();

            if (listener != null)
                listener.onAcceptButtonClicked(checkedRestaurantFilters, checkedAddress);
        }

    }

}
