/*
 * Shows a list of user reviews that loads further pages of PER_PAGE items as the user scrolls, and
 * lets a review be deleted after a confirmation. The view model runs the fetch and delete
 * requests. Two observers registered in onCreate receive the results and update the reviews list,
 * which the adapter displays directly. After each fetch, pageCount and currentPage are recomputed
 * from the server total and the number held, and loadNextPage uses them to decide whether to
 * request another page.
 */
package com.syvarex.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewUserReviewListAdapter;
import com.syvarex.android.api.response.GetUserReviews;
import com.syvarex.android.dialog.ConfirmDialog;
import com.syvarex.android.dialog.ErrorDialog;
import com.syvarex.android.interfaces.OnUserReviewsClickListener;
import com.syvarex.android.model.UserReview;
import com.syvarex.android.ui.model.ResourceObserver;
import com.syvarex.android.view.ThreeStateRecyclerView;
import com.syvarex.android.viewmodel.UserReviewListViewModel;

import java.util.ArrayList;

import javax.inject.Inject;

public class UserReviewListActivity extends BaseActivity {

    /**
     * Page size used both in each request and in all page arithmetic, so changing it changes the
     * page numbers sent to the view model.
     */
    private static final int PER_PAGE = 20;

    public UserReviewListViewModel userReviewViewModel;

    /**
     * pageCount is the number of server pages for the last reported total; currentPage is the
     * index of the next page to request, starting at 0, and equals the number of pages already
     * held.
     */
    public int   pageCount;
    public int   currentPage;
    /**
     * Passed to the adapter by reference, so every change to it must be followed by a notify call
     * on the adapter.
     */
    public ArrayList<UserReview> reviews = new ArrayList<>();

    public RecyclerViewUserReviewListAdapter   adapter;
    public ThreeStateRecyclerView  recyclerView;
    public LinearLayout            emptyView;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public String getPageTitle() {
        return getString(R.string.pageUserReviewList);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_review_list);
        // Both calls use userReviewViewModel, which only initializeViewModel assigns, so that
        // method must have run before this point; the first request asks for page 0.
        fetchReviews();
        observe();
    }

    @Override
    public void initUiFields() {
        super.initUiFields();
        emptyView = (LinearLayout) findViewById(R.id.emptyView);
        recyclerView = (ThreeStateRecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new RecyclerViewUserReviewListAdapter(this, reviews, new OnUserReviewsClickListener() {
            @Override
            public void onItemSelect(final int position) {
            }

            @Override
            public void onDeleteSelect(final int position) {
                // The review id is looked up by position only when Yes is pressed, and the list
                // itself changes only after the view model reports success.
                new ConfirmDialog(UserReviewListActivity.this, getString(R.string.reviewDeleteConfirmation), new ConfirmDialog.Function() {
                    @Override
                    public void onYes() {
                        userReviewViewModel.deleteUserReview(reviews.get(position).getCommentId());
                    }

                    @Override
                    public void onNo() {

                    }
                }).show();
            }
        });
        recyclerView.setAdapter(adapter);
        // Reaching the end of the list calls loadNextPage, which either requests the next page or
        // ends the list's loading state.
        recyclerView.setOnLoadListener(() -> loadNextPage());
    }

    @Override
    public void initializeViewModel() {
        userReviewViewModel = new ViewModelProvider(this, viewModelFactory)
                .get(UserReviewListViewModel.class);
    }

    public final void observe() {
        observeReviews();
        observeDeleteReview();
    }

    public final void observeDeleteReview() {
        userReviewViewModel.deleteUserReviewObservable().observe(this,
                new ResourceObserver<Integer>(getResources()) {
                    @Override
                    public void onSuccess(@Nullable final Integer data) {
                        removeReviewById(data);
                        // Later server items shift back by one, so the next fetch asks again for
                        // the last partly held page.
                        currentPage = reviews.size() / PER_PAGE;
                        // For example, with 40 reviews held and a total of 40, one deletion leaves
                        // 39, so currentPage becomes 1 while pageCount stays 2, and the next
                        // scroll requests page 1 again.
                        adapter.notifyDataSetChanged();
                        if (reviews.size() == 0) {
                            showEmptyHolder();
                        } else {
                            showContent();
                        }
                    }

                    @Override
                    public void onLoading(@Nullable final Integer data) {

                    }

                    @Override
                    public void onError(@Nullable final Integer data, @Nullable final String message) {
                        new ErrorDialog(UserReviewListActivity.this, message).show();
                    }
                });
    }

    public final void removeReviewById(final int reviewId) {
        // List.remove drops the first element equal to a UserReview built from just this id, so it
        // relies on UserReview.equals matching by id; with no match the list is left unchanged.
        reviews.remove(new UserReview(reviewId));
    }

    public final void observeReviews() {
        userReviewViewModel.userReviewObservable().observe(this,
                new ResourceObserver<GetUserReviews>(getResources()) {
                    @Override
                    public void onSuccess(@Nullable final GetUserReviews data) {
                        recyclerView.finishLoading(true);
                        // Appends rather than replaces, so pages accumulate. reviews was handed to
                        // the adapter, hence the notify. Reviews already held are skipped.
                        for (final UserReview review : data.getUserReviews()) {
                            if (!reviews.contains(review)) {
                                reviews.add(review);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        if (reviews.size() == 0) {
                            showEmptyHolder();
                        } else {
                            showContent();
                        }
                        // Counts come from the whole accumulated list, not from this page alone.
                        final int loadedItems = reviews.size();
                        final int totalItems = data.getCount();
                        pageCount = calculatePageCount(totalItems, loadedItems);
                        // Example: a total of 45 with 20 held after the first page gives pageCount
                        // 3 and currentPage 1; once 45 are held, currentPage reaches 3 and loading
                        // stops.
                        currentPage = calculateLoadedPages(totalItems, loadedItems);
                    }

                    @Override
                    public void onLoading(@Nullable final GetUserReviews data) {

                    }

                    @Override
                    public void onError(@Nullable final GetUserReviews data,
                            @Nullable final String message) {
                        recyclerView.finishLoading(false);
                        // The loading state ends as failed and currentPage is left as it was, so
                        // the next scroll asks for the same page again.
                        new ErrorDialog(UserReviewListActivity.this, message).show();
                    }
                });
    }

    public final void fetchReviews() {
        userReviewViewModel.getUserReviews(currentPage, PER_PAGE);
    }

    public final void showEmptyHolder() {
        if (emptyView.getVisibility() != View.VISIBLE) {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (recyclerView.getVisibility() != View.GONE) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    public final void showContent() {
        if (emptyView.getVisibility() != View.GONE) {
            emptyView.setVisibility(View.GONE);
        }
        if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }


    private void loadNextPage() {
        // Requests only while pages remain; otherwise the loading state is ended here, because no
        // response will arrive to end it.
        if (currentPage < pageCount) {
            fetchReviews();
        } else {
            recyclerView.finishLoading(true);
        }
    }

    public final int calculatePageCount(final int totalItems, final int loadedItems) {
        // Returns 0 when nothing is held, even if the total is positive, so loadNextPage stops in
        // that case. Otherwise it rounds up: a total of 45 gives 2 with remainder 5, so 3 pages.
        if (loadedItems == 0 || totalItems == 0) return 0;
        int pCount = totalItems / PER_PAGE;
        if (totalItems % PER_PAGE > 0) {
            pCount += 1;
        }
        return pCount;
    }

    public final int calculateLoadedPages(final int totalItems, final int loadedItems) {
        if (loadedItems == 0 || totalItems == 0) return 0;
        // Rounds the held count up to whole pages: 25 held gives 1 with remainder 5, so 2, making
        // page index 2 the next one to request.
        int lPages = loadedItems / PER_PAGE;
        if (loadedItems % PER_PAGE > 0) {
            lPages += 1;
        }
        return lPages;
    }

}
