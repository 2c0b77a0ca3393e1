/*
 * An abstract list scroll listener that calls onLoadMore when the end of the list comes within
 * visibleThreshold items. It counts pages by watching the total item count grow. The loading flag
 * stays true while the listener waits for more items. The first increase in the count after a
 * request advances currentPage, and a drop in the count resets it.
 */
package com.syvarex.android.utils;

import android.widget.AbsListView;

public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    private int visibleThreshold = 1;

    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    /**
     * Starts true, so the first non-zero item count counts as the arrival of a page.
     */
    private boolean loading = true;
    private int startPage = 0;

    public EndlessScrollListener() {
    }

    public EndlessScrollListener(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    public EndlessScrollListener(int visibleThreshold, int startPage) {
        this.visibleThreshold = visibleThreshold;
        this.startPage = startPage;
        this.currentPage = startPage;
    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A smaller count means the list was reset: the page returns to startPage, and loading
        // stays true only when the list is now empty.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startPage;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            } else {
                this.loading = false;
            }
        }

        // The count grew, so the pending load has arrived. From the initial state, a first count
        // of 20 sets page 1.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
            currentPage++;
        }

        // Example with 20 items, 5 visible, first visible 14 and threshold 1: 15 <= 15, so
        // onLoadMore(2, 20) is called and loading blocks repeats.
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            onLoadMore(currentPage + 1, totalItemCount);
            loading = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
