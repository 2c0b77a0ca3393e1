/*
 * Shows a restaurant's comments in a list that loads more as the user scrolls. The ViewModel
 * fetches a page by vendor code and page number. The observer registered in observe appends each
 * result to the shared list, records pageSize and count from the first response, and advances
 * page. loadNextPage is wired as the list's load listener and keeps requesting until page reaches
 * the number of pages implied by count and pageSize, then turns loading off. setupList needs
 * viewModel created and the injected order manager present before it sends the first request.
 */
package com.syvarex.android.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewRestaurantCommentListAdapter;
import com.syvarex.android.api.response.RestaurantComments;
import com.syvarex.android.di.Injectable;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.RestaurantComment;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.ThreeStateRecyclerView;
import com.syvarex.android.viewmodel.RestaurantCommentListViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class RestaurantCommentListFragment extends com.syvarex.android.util.BaseFragment implements Injectable {

    public static final String TAG = "tag.RestaurantCommentListFragment";

    private static final String ARG_IS_FROM_ZOOKET = "arg_is_from_zooket";

    @Inject
    public ObservableOrderManager observableOrderBasketManager;
    /**
     * The same list instance is handed to the adapter and is only appended to, so
     * notifyDataSetChanged shows the new rows.
     */
    public ArrayList<RestaurantComment> comments = new ArrayList<>();
    public RecyclerViewRestaurantCommentListAdapter adapter;
    /**
     * The next page number to request. It moves only on a successful response, so 0 also means
     * nothing has loaded yet.
     */
    public int page = 0;
    /**
     * pageSize and count come from the first response only; later responses do not update them.
     */
    public int pageSize = 0;
    public int count = 0;
    public boolean isFromZooket;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    public RestaurantCommentListViewModel viewModel;

    public ThreeStateRecyclerView lazyLoad;

    public RestaurantCommentListFragment() { }

    public static RestaurantCommentListFragment newInstance(boolean isFromZooket) {
        RestaurantCommentListFragment fragment = new RestaurantCommentListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_FROM_ZOOKET, isFromZooket);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean canScrollVertically(int pixels) {
        return lazyLoad != null && lazyLoad.canScrollVertically(pixels);
    }

    @Override
    public void checkPassedData() {
        super.checkPassedData();
        if (getArguments() != null) {
            isFromZooket = getArguments().getBoolean(ARG_IS_FROM_ZOOKET, false);
        }
    }

    @Override
    public CharSequence getTitle(Resources resources) {
        return resources.getString(R.string.comments);
    }

    public final void setupList() {
        lazyLoad.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerViewRestaurantCommentListAdapter(getActivity(), comments, observableOrderBasketManager);
        lazyLoad.setAdapter(adapter);
        // When isFromZooket is set, the list has no bottom padding; otherwise it keeps
        // restaurantDetailsBottomMargin of space at the bottom.
        if (isFromZooket)
            lazyLoad.setPadding(0,0,0,0);
        else
            lazyLoad.setPadding(0,0,0, getResources().getDimensionPixelSize(R.dimen.restaurantDetailsBottomMargin));
        // The first request is made here only while no page has loaded.
        if (page == 0)
            viewModel.getCombineComment(observableOrderBasketManager.getRestaurant().getVendorCode(), page);
        lazyLoad.setOnLoadListener(this::loadNextPage);
    }

    /**
     * Called when the list wants more. Until a first response has set pageSize, it asks for the
     * first page again.
     */
    private void loadNextPage() {
        Timber.d("ari page [%s] pageSize [%s]",page,pageSize);
        // With count 23 and pageSize 10, ceil gives 3 pages, so pages 0, 1 and 2 are fetched, and
        // at page 3 loading is switched off.
        if (page == 0 || (pageSize > 0 && page < Math.ceil((double) count / pageSize)))
            viewModel.getCombineComment(observableOrderBasketManager.getRestaurant().getVendorCode(), page);
        else
            lazyLoad.setLoading(false);
    }

    @Override
    public void initUiFields(View view) {
        super.initUiFields(view);
        lazyLoad = view.findViewById(R.id.lazyLoad);
        LinearLayout lnlRestaurantReviewListContainer = view.findViewById(R.id.lnlRestaurantReviewListContainer);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        setupList();
    }

    @Override
    public void initializeViewModel() {
        // The ViewModel is scoped to this fragment, so the same instance is returned while the
        // fragment lives.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RestaurantCommentListViewModel.class);
    }

    @Override
    public void observe() {
        super.observe();
        observeCombineComment();
    }

    public void observeCombineComment() {
        viewModel.observeCombineComments().observe(this, new ResourceObserver<RestaurantComments>(getResources()) {
            @Override
            public void onLoading(@Nullable RestaurantComments data) {
                // Page 0 is logged by onPageAppear, so only later pages are logged here; page
                // still holds the number being fetched.
                if (page != 0)
                    analyticsHelper.setEvent("restaurant detail", "comments-" + page);
            }

            @Override
            public void onSuccess(@Nullable RestaurantComments data) {
                // Ends the loading state, then appends this page's comments and refreshes the
                // adapter.
                lazyLoad.finishLoading(true);
                comments.addAll(data.getComments());
                adapter.notifyDataSetChanged();
                if (page == 0) {
                    pageSize = data.getPageSize();
                    count = data.getCount();
                }
                // Because page advances only here, a failed request is retried with the same page
                // number.
                page++;
            }

            @Override
            public void onError(@Nullable RestaurantComments data, @Nullable String message) {
                super.onError(data, message);
                lazyLoad.finishLoading(false);
                // Flags the list's error state and leaves page and the stored comments as they
                // were.
                lazyLoad.setError(true);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_restaurant_comment_list, container, false);
    }

    @Override
    public void onPageAppear() {
        super.onPageAppear();
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
        // The first page is logged as an event each time the page appears.
        analyticsHelper.setEvent("restaurant detail", "comments-0");
    }

    @Override
    public String getSelfTag() {
        return TAG;
    }
}
