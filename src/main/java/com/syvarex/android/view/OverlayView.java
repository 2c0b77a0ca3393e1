/*
 * Wraps a list with three overlays (loading, error and empty), all inflated from one layout, and
 * shows exactly one of the four at a time through the show methods. showList chooses between the
 * list and the empty overlay by the list's size and refreshes the adapter when the list wins.
 * Clicks are passed to errorClickListener only while the error overlay is visible. Every
 * constructor runs initViews, and the view fields stay null until it has run.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.ValidatorHelper;

import java.util.List;

public class OverlayView extends ConstraintLayout {
    public View.OnClickListener errorClickListener;
    public EmptyOverlay emptyOverlay;
    public ErrorOverlay errorOverlay;
    public LoadingOverlay loadingOverlay;
    public RecyclerView recyclerView;

    /**
     * Receives clicks on the whole OverlayView, not just on the error overlay, so the visibility
     * check filters them. The listener is handed this OverlayView, not the view that was tapped.
     */
    private void onErrorViewClick(View view) {
        if (errorOverlay.getVisibility() == VISIBLE) {
            if (errorClickListener != null) {
                errorClickListener.onClick(OverlayView.this);
            }
        }
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public OverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public OverlayView(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        // With this as the root, inflate attaches the layout and returns this view, so the lookups
        // below search the inflated tree and the click listener is set on OverlayView itself.
        View view = inflate(getContext(), R.layout.overlay_view, this);
        recyclerView = view.findViewById(R.id.overlayRecyclerView);
        loadingOverlay = view.findViewById(R.id.loadingOverlay);
        errorOverlay = view.findViewById(R.id.errorOverlay);
        emptyOverlay = view.findViewById(R.id.emptyOverlay);

        view.setOnClickListener(this::onErrorViewClick);
    }

    public final void showErrorState() {
        errorOverlay.setVisibility(VISIBLE);
        emptyOverlay.setVisibility(GONE);
        loadingOverlay.setVisibility(GONE);
        recyclerView.setVisibility(GONE);
    }

    public final void showListState() {
        errorOverlay.setVisibility(GONE);
        emptyOverlay.setVisibility(GONE);
        loadingOverlay.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
    }

    public void setAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }


    public void setOnErrorClickListener(OnClickListener onErrorClickListener) {
        this.errorClickListener = onErrorClickListener;
    }

    public void showEmpty() {
        errorOverlay.setVisibility(GONE);
        emptyOverlay.setVisibility(VISIBLE);
        loadingOverlay.setVisibility(GONE);
        recyclerView.setVisibility(GONE);
    }

    /**
     * The error state is switched on before the message is set, so the text appears together with
     * the overlay.
     */
    public void showError(@StringRes int message) {
        showErrorState();
        errorOverlay.setText(message);
    }

    public void showError(String message) {
        showErrorState();
        errorOverlay.setText(message);
    }

    /**
     * A positive size from ValidatorHelper.listSize shows the list; anything else shows the empty
     * overlay. For example, three items show the list and refresh it, while zero items show the
     * empty view.
     */
    public void showList(List listSize) {
        if (ValidatorHelper.listSize(listSize) > 0) {
            showListState();
            // The refresh is skipped when no adapter has been set yet, since there is nothing to
            // notify.
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        } else {
            showEmpty();
        }
    }

    public void showLoading() {
        errorOverlay.setVisibility(GONE);
        emptyOverlay.setVisibility(GONE);
        loadingOverlay.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
    }
}
