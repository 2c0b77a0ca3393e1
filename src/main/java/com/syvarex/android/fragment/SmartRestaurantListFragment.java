/*
 * Shows the restaurants of one SmartRestaurantGroup as a vertical list and, on a tap, forwards
 * that restaurant's vendor deep link. The group travels through the fragment arguments:
 * newInstance writes it, onCreate reads it back and onViewCreated feeds its restaurant list to the
 * adapter. The list is rebuilt each time the view is created.
 */
package com.syvarex.android.Fragment;

import android.content.res.Resources;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.Model.SmartRestaurantGroup;
import com.syvarex.android.R;
import com.syvarex.android.adapters.RecyclerViewSmartRestaurantListAdapter;
import com.syvarex.android.interfaces.OnItemSelectListener;

public class SmartRestaurantListFragment extends com.syvarex.android.util.BaseFragment {
    public static final String ARG_SMART_RESTAURANT_GROUP = "ARG_SMART_RESTAURANT_GROUP";
    public static final String TAG = "TAG_SmartRestaurantListFragment";
    public RecyclerView recyclerView;
    private SmartRestaurantGroup smartRestaurantGroup;
    private RecyclerViewSmartRestaurantListAdapter smartRestaurantAdapter;

    /**
     * Stores the group serialized in the arguments; onCreate restores it and setupRecyclerView
     * reads its restaurant list without a null check, so the group passed here must not be null.
     */
    public static SmartRestaurantListFragment newInstance(final SmartRestaurantGroup smartRestaurantGroup) {

        final SmartRestaurantListFragment fragment = new SmartRestaurantListFragment();
        final Bundle args = new Bundle();

        args.putSerializable(ARG_SMART_RESTAURANT_GROUP, smartRestaurantGroup);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey(ARG_SMART_RESTAURANT_GROUP)) {
            smartRestaurantGroup = (SmartRestaurantGroup) getArguments().getSerializable(ARG_SMART_RESTAURANT_GROUP);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflates the same layout as the product list, which supplies the recyclerView id looked
        // up in setupRecyclerView.
        return inflater.inflate(R.layout.fragment_smart_product_list, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle sis) {
        super.onViewCreated(view, sis);
        setupRecyclerView();
    }

    private void setupRecyclerView() {

        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        smartRestaurantAdapter = new RecyclerViewSmartRestaurantListAdapter(getContext(), smartRestaurantGroup.getSmartRestaurants(), new OnItemSelectListener() {

            @Override
            public void onItemSelect(int position) {
                // Looks up the restaurant at the tapped position in the list given to the adapter
                // and hands its vendor deep link to IntentHelper.sendDeepLink instead of starting
                // an activity directly.
                IntentHelper.sendDeepLink(getActivity(), smartRestaurantGroup.getSmartRestaurants().get(position).getVendorDeepLink());

            }
        });
        recyclerView.setAdapter(smartRestaurantAdapter);

    }

    @Override
    public CharSequence getTitle(Resources r) {
        return "";
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // False while recyclerView is still null, that is before onViewCreated has run.
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }

}
