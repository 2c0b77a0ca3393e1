/*
 * Shows restaurants in a lazy-loading recycler view and reports a screen view to analytics when
 * the page becomes visible. onViewCreated looks up the list and the empty-state widgets;
 * refreshList then builds a fresh adapter for each list it is given. Tapping a restaurant opens
 * the details screen with that restaurant in the bundle, and tapping a badge shows its description
 * in a dialog. showEmptyHolder hides the list and shows the empty message.
 */
package com.syvarex.android.Fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.activity.RestaurantDetailsActivity;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.model.ListBanner;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.R;
import com.syvarex.android.view.LazyLoaderRecyclerView;
import com.syvarex.android.adapter.RecyclerViewRestaurantAdapter;
import com.syvarex.android.dialogs.ErrorDialog;
import com.syvarex.android.interfaces.OnRestaurantSelectListener;

import java.util.ArrayList;

public class RestaurantListFragment extends Fragment {

    private RecyclerViewRestaurantAdapter adapter;
    private LazyLoaderRecyclerView restaurantListView;
    private TextView emptyText;
    private LinearLayout emptyHolder;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called with true when a pager brings this page into view; only that case logs a screen
        // view.
        if (isVisibleToUser)
            sendScreenViewEvent();
    }

    public static Fragment newInstance() {
        return new RestaurantListFragment();
    }

    public RestaurantListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_restaurant_list, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    /**
     * Uses the runtime class, so a subclass reports its own simple name.
     */
    public void sendScreenViewEvent() {
        AnalyticsHelper.with()
                .setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
    }

    private void setupRecyclerView() {
        // getView() is non-null here since this runs from onViewCreated; each id must exist in
        // fragment_restaurant_list.
        restaurantListView = (LazyLoaderRecyclerView) getView().findViewById(R.id.restaurantListRecyclerView);
        emptyHolder = (LinearLayout) getView().findViewById(R.id.lnlEmptyHolder);
        emptyText = (TextView) getView().findViewById(R.id.emptyText);

        restaurantListView.setLayoutManager(new LinearLayoutManager(getContext()));

    }

    /**
     * Only notifies the current adapter; before the first refreshList there is none and this does
     * nothing.
     */
    public void updateList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call replaces the adapter; the listeners capture restaurants, so adapter positions must
     * index into this same list.
     */
    public void refreshList(final ArrayList<Restaurant> restaurants, final boolean isLazyLoadEnable) {

        adapter = new RecyclerViewRestaurantAdapter(getContext(), new OnRestaurantSelectListener() {
            @Override
            public void onItemSelect(int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("ARG_RESTAURANT", restaurants.get(position));
                IntentHelper.startActivity(getActivity(), RestaurantDetailsActivity.class, bundle);
            }

            @Override
            public void onBadgeSelect(int badge, int restaurant) {
                // The first argument is the badge index and the second the restaurant index, used
                // in that order here.
                ErrorDialog errorDialog = new ErrorDialog(getContext(), restaurants.get(restaurant).getBadges().get(badge).getDescription());
                errorDialog.show();
            }

            @Override
            public void onCouponClick(String coupon) {
            }

            @Override
            public void onBannerSelect(ListBanner banner) {
            }
        }, restaurants);
        restaurantListView.setAdapter(adapter);
        restaurantListView.setOnLoadListener(new LazyLoaderRecyclerView.OnLoadListener() {
            @Override
            public void onLoad() {
                if (!isLazyLoadEnable) {
                }
            }
        });
    }

    public void showEmptyHolder() {
        // Both null checks let this run before the view exists; emptyText is found together with
        // emptyHolder in setupRecyclerView.
        if (emptyHolder != null) {
            emptyHolder.setVisibility(View.VISIBLE);
            emptyText.setText("\u0631\u0633\u062a\u0648\u0631\u0627\u0646\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f");
        }
        if (restaurantListView != null) {
            restaurantListView.setVisibility(View.GONE);
        }
    }
}
