/*
 * Shows the products of one SmartProductGroup as a vertical RecyclerView list and opens
 * ScrollActivity for the tapped product. newInstance serializes the group into the arguments,
 * onCreate restores it, and onViewCreated builds the list from it, so the group has to exist
 * before the view is created. The adapter reports the tapped row's position, which indexes the
 * same product list to pick the product passed on in a Bundle.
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

import com.syvarex.android.Activity.ScrollActivity;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.Model.SmartProductGroup;
import com.syvarex.android.R;
import com.syvarex.android.adapters.RecyclerViewSmartProductListAdapter;
import com.syvarex.android.interfaces.OnItemSelectListener;

public class SmartProductListFragment extends com.syvarex.android.util.BaseFragment {
    /**
     * Key under which newInstance stores the group and onCreate reads it back; both sides must use
     * this same constant.
     */
    public static final String ARG_SMART_PRODUCT_GROUP = "ARG_SMART_RESTAURANT_GROUP";
    public static final String TAG = "TAG_SmartProductListFragment";
    public RecyclerView recyclerView;
    private SmartProductGroup smartProductGroup;
    private RecyclerViewSmartProductListAdapter smartProductAdapter;

    /**
     * Serializes the group into the arguments so it is restored with the fragment;
     * setupRecyclerView later reads its products without a null check, so the group passed here
     * must not be null.
     */
    public static SmartProductListFragment newInstance(final SmartProductGroup smartRestaurantGroup) {

        final SmartProductListFragment fragment = new SmartProductListFragment();
        final Bundle args = new Bundle();

        args.putSerializable(ARG_SMART_PRODUCT_GROUP, smartRestaurantGroup);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null && getArguments().containsKey(ARG_SMART_PRODUCT_GROUP)) {
            smartProductGroup = (SmartProductGroup) getArguments().getSerializable(ARG_SMART_PRODUCT_GROUP);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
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
        smartProductAdapter = new RecyclerViewSmartProductListAdapter(getContext(), smartProductGroup.getSmartProducts(), new OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {

                final Bundle bundle = new Bundle();
                bundle.putSerializable("ARG_SMART_PRODUCT", smartProductGroup.getSmartProducts().get(position));
                IntentHelper.startActivity(getActivity(), ScrollActivity.class, bundle);
            }
        });
        recyclerView.setAdapter(smartProductAdapter);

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
        // Reports false until setupRecyclerView has assigned the list, so a caller asking before
        // the view exists gets no scroll.
        return recyclerView != null && recyclerView.canScrollVertically(direction);
    }

}
