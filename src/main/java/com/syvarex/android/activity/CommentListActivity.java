/*
 * Shows a restaurant's comments in a paged list. The restaurant comes from the injected
 * ObservableOrderManager. The first page request is sent from initializeUiComponent, and later
 * pages are requested when the list's load listener fires. The success handler appends each page
 * to the comments list that the adapter shares, takes the paging numbers from the first page, and
 * advances currentPage. The fields currentPage, pageSize and totalCount are shared between the
 * request side and this handler.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RestaurantReviewListAdapter;
import com.syvarex.android.api.response.RestaurantComments;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.RestaurantComment;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.ThreeStateRecyclerView;
import com.syvarex.android.viewmodel.CommentListViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class CommentListActivity extends BaseActivity {
    public CommentListViewModel viewModel;

    @Inject
    public ObservableOrderManager observableOrderBasketManager;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Both getPageTitle and initializeUiComponent dereference restaurant, so it must be set before
     * either of them runs.
     */
    public Restaurant restaurant;
    public ThreeStateRecyclerView lazyLoad;
    public LinearLayout emptyHolderLayout;
    public LocaleAwareTextView emptyHolderText;
    /**
     * The adapter holds this same list, so appending to it and then calling notifyDataSetChanged
     * is enough to refresh the view.
     */
    public ArrayList<RestaurantComment> comments = new ArrayList<>();
    public RestaurantReviewListAdapter adapter;
    /**
     * Zero-based index of the next page to request. It only advances on a successful load.
     */
    public int currentPage = 0;
    public int pageSize = 0;
    public int totalCount = 0;

    @Override
    public String getPageTitle() {
        // Builds the title by putting a fixed prefix before the restaurant title.
        return "نظرهای " + restaurant.getTitle();
    }


    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        lazyLoad = findViewById(R.id.rcvResturantreview);
        lazyLoad.setLayoutManager(new LinearLayoutManager(this));
        emptyHolderLayout = findViewById(R.id.lnlEmptyHolder);
        emptyHolderText = findViewById(R.id.txtEmptyHolderText);
        adapter = new RestaurantReviewListAdapter(this, comments, restaurant, true, 0);
        lazyLoad.setAdapter(adapter);
        // The first page is requested only while currentPage is still 0, so re-running this setup
        // after pages have loaded does not re-fetch page 0.
        if (currentPage == 0) {
            viewModel.getComments(restaurant.getVendorCode(), currentPage, true);
        }
        lazyLoad.setOnLoadListener(this::loadNextPage);
    }

    /**
     * pageSize stays 0 until the first page arrives. The pageSize > 0 test keeps the division from
     * running before then.
     */
    private void loadNextPage() {

        // Example: with totalCount 23 and pageSize 10, Math.ceil(2.3) = 3, so pages 0, 1 and 2 are
        // requested, and the request stops once currentPage reaches 3. The cast to double keeps
        // the division from truncating to 2.
        if (currentPage == 0 || (pageSize > 0 && currentPage < Math.ceil((double) totalCount / pageSize))) {
            viewModel.getComments(restaurant.getVendorCode(), currentPage, true);
        }
        // The loading flag is cleared whether or not a request was sent, so the listener can fire
        // again on the next scroll.
        lazyLoad.setLoading(false);

    }



    @Override
    public void initializeViewModel() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(CommentListViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The restaurant is read before setContentView, so it is available to anything that runs
        // while the layout is being set up.
        restaurant = observableOrderBasketManager.getRestaurant();
        setContentView(R.layout.activity_comment_list);
        observeComments();
    }

    /**
     * The null checks let this run even if the views have not been bound yet; in that case nothing
     * is shown or hidden.
     */
    public final void showEmptyHolder() {
        if (emptyHolderLayout != null) {
            emptyHolderLayout.setVisibility(View.VISIBLE);
            emptyHolderText.setText(getString(R.string.noCommentPlaceHolder, restaurant.getVendorTypeTitle()));
        }
        if (lazyLoad != null) {
            lazyLoad.setVisibility(View.GONE);
        }
    }

    public final void observeComments() {
        viewModel.observableRestaurantComments().observe(this, new ResourceObserver<RestaurantComments>(getResources()) {
            @Override
            public void onLoading(@Nullable RestaurantComments data) {

            }

            @Override
            public void onSuccess(@Nullable RestaurantComments data) {
                // The true flag marks the load as successful. The error path passes false instead.
                lazyLoad.finishLoading(true);
                comments.addAll(data.getComments());
                adapter.notifyDataSetChanged();
                // The first page carries the paging info for the following requests
                if (currentPage == 0) {
                    pageSize = data.getPageSize();
                    totalCount = data.getCount();
                    // The empty placeholder is considered only on the first page. An empty later
                    // page leaves the list as it is.
                    if(comments.size()==0){
                        showEmptyHolder();
                    }
                }
                // The increment happens after the page-0 check, so the paging numbers are read
                // only once. An error does not increment, so the next load asks for the same page
                // again.
                currentPage++;
            }

            @Override
            public void onError(@Nullable RestaurantComments data, @Nullable String message) {
                lazyLoad.finishLoading(false);
                new ErrorDialog(CommentListActivity.this, message).show();
            }
        });
    }
}
