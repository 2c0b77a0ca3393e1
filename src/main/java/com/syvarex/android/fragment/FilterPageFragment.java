package com.syvarex.android.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.adapter.FiltersAdapter;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.RestaurantFilterType;
import com.syvarex.android.util.BaseFragment;
import com.syvarex.android.view.RtlGridLayoutManager;

import java.util.ArrayList;

/**
 * Page that lists the items of one filter type.
 */
public class FilterPageFragment extends BaseFragment implements Injectable {
    public final static String TAG = "tag.FilterPageFragment";

    /**
     * Argument key for {@link #filterType}
     */
    public static String filterTypeArgKey = "ARG_FILTER_TYPE";

    /**
     * RecyclerView that contains list of one view of filter
     */
    public RecyclerView rclFilters;

    /**
     * Type of filter that will be loaded in this view
     */
    public RestaurantFilterType filterType;

    /**
     * Filter list item Adapter
     */
    public FiltersAdapter adapter;

    /**
     * List of checked items on this page
     */
    public ArrayList<String> checkedFilters = new ArrayList<>();

    /**
     * Only the filter type goes into the arguments Bundle. The checked items are copied into this
     * fragment's own list and are not kept in the arguments. A null list throws from addAll.
     */
    public static FilterPageFragment newInstance(ArrayList<String> checkedFilters, RestaurantFilterType type) {
        FilterPageFragment fragment = new FilterPageFragment();
        Bundle args = new Bundle();
        fragment.setCheckedFilters(checkedFilters);
        args.putParcelable(filterTypeArgKey, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses a two-column grid. The adapter gets this fragment's own checkedFilters list, so later
     * setCheckedFilters calls change what it shows. Needs filterType, which is read in onCreate.
     */
    public final void setupRecyclerView(View view) {
        this.rclFilters = view.findViewById(R.id.rclFilterItems);
        this.rclFilters.setLayoutManager(new RtlGridLayoutManager(getContext(), 2));
        adapter = new FiltersAdapter(getContext(), filterType, checkedFilters, analyticsHelper);
        this.rclFilters.setAdapter(adapter);
    }


    /**
     * @return true if Fragment can scroll up or down, else return false.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        // rclFilters is null until the view is created, so this returns false before then.
        return rclFilters != null && rclFilters.canScrollVertically(direction);
    }

    /**
     * Page title; empty for this page.
     */
    @Override
    public CharSequence getTitle(Resources resources) {
        return "";
    }


    /**
     * Tag used for analytics: the filter type's value, or empty when it is not set.
     */
    @Override
    public String getAnalyticsTag() {
        return filterType == null ? "" : filterType.getValue();
    }

    public ArrayList<String> getCheckedFilters() {
        return checkedFilters;
    }

    @Override
    public String getSelfTag() {
        // Unlike getAnalyticsTag, this needs filterType to be set. Each filter type value gets its
        // own tag.
        return TAG + filterType.getValue();
    }

    public boolean hasCheckedItem() {
        return checkedFilters != null && checkedFilters.size() > 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, filterType stays null.
        if (getArguments() != null)
            filterType = getArguments().getParcelable(filterTypeArgKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_page, container, false);
    }


    @Override
    public void onPageAppear() {
        super.onPageAppear();
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView(view);
    }

    /**
     * Refills the existing list instead of replacing it, because the adapter keeps a reference to
     * this list. The notify only happens once the view has built the adapter.
     */
    public void setCheckedFilters(ArrayList<String> checkedFilters) {
        this.checkedFilters.clear();
        this.checkedFilters.addAll(checkedFilters);
        if (adapter != null)
            adapter.notifyDataSetChanged();

    }

}
