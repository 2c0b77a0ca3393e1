/*
 * Wraps a lazily loading RecyclerView with a progress bar, a tappable error panel and a looping
 * Lottie animation, switching between loading, error and content states. Loads start through the
 * recycler's load listener, which setOnLoadListener wraps so that the loading flag is set before
 * the caller's loader runs. The caller ends each load with finishLoading, which clears loading,
 * stops the animation and shows or hides the error panel. loadingShown and errorShown record the
 * current state: they decide whether the bar may appear and whether a tap on the error panel may
 * start another load.
 */
package com.syvarex.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.syvarex.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import timber.log.Timber;

public class ThreeStateRecyclerView extends NestedScrollView2 {

    public boolean loadingShown;
    public boolean errorShown;

    public LazyLoaderRecyclerView lazyRecyclerView;
    public ViewGroup errorView;
    public MaterialProgressBar loadingBar;
    public LottieAnimationView loadingAnimation;

    public String logTag;

    public ThreeStateRecyclerView(Context context) {
        super(context);
        initViews();
    }

    public ThreeStateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ThreeStateRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * A tap on the error panel retries only when no load is in progress. The panel stays visible
     * and errorShown stays true, so setLoading(true) inside the wrapped listener keeps the bar
     * hidden. The animation is the progress cue until finishLoading.
     */
    private void onErrorRetry(View view) {
        if (!loadingShown) {
            loadingAnimation.setRepeatCount(ValueAnimator.INFINITE);
            loadingAnimation.playAnimation();
            LazyLoaderRecyclerView.OnLoadListener onLoadListener = lazyRecyclerView.getOnLoadListener();
            if (onLoadListener != null) {
                onLoadListener.onLoad();
            }
        }
    }

    private void loadWithListener(LazyLoaderRecyclerView.OnLoadListener onLoadListener) {
        setLoading(true);
        onLoadListener.onLoad();
    }


    @Override
    public boolean canScrollVertically(int direction) {
        // True while either view can still scroll, so a parent treats this view as scrollable as
        // long as the inner list has content left in that direction.
        return super.canScrollVertically(direction) || lazyRecyclerView.canScrollVertically(direction);
    }

    public void finishLoading(boolean success) {
        setLoading(false);
        loadingAnimation.cancelAnimation();
        // Runs after setLoading(false), so a failed load shows only the error panel. A successful
        // load hides the panel and cancels the animation again.
        setError(!success);
        lazyRecyclerView.finishLoading();
    }

    public RecyclerView.Adapter getAdapter() {
        if (lazyRecyclerView != null) return lazyRecyclerView.getAdapter();
        return null;
    }

    public LazyLoaderRecyclerView getRecyclerView() {
        return lazyRecyclerView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The size part of the height spec is used whatever its mode and handed to the recycler as
        // a fixed height, so the list fills the space offered to this view. Children were already
        // measured by super in this pass, so the new height applies on the layout that
        // setLayoutParams requests.
        int totalHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (logTag != null) {
            Timber.e(logTag + "  = " +  totalHeight);
        }
        ViewGroup.LayoutParams lp = lazyRecyclerView.getLayoutParams();
        // Compared first because setLayoutParams requests a new layout; assigning on every pass
        // would request one each time this view is measured.
        if (lp.height != totalHeight) {
            lp.height = totalHeight;
            lazyRecyclerView.setLayoutParams(lp);
        }

    }

    public void resetValues() {
        lazyRecyclerView.resetValues();
    }

    public void scrollToPosition(int position) {
        lazyRecyclerView.scrollToPosition(position);
    }



    public void setAdapter(RecyclerView.Adapter adapter) {
        lazyRecyclerView.setAdapter(adapter);
    }

    public void setError(boolean isError) {
        errorShown = isError;
        if (isError) {
            errorView.setVisibility(VISIBLE);
        } else {
            // Clearing the error also stops the retry animation that onErrorRetry started.
            loadingAnimation.cancelAnimation();
            errorView.setVisibility(GONE);
        }
    }

    public void setItemsPadding(int topPadding, int bottomPadding) {
        lazyRecyclerView.setPadding(0, topPadding, 0, bottomPadding);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        lazyRecyclerView.setLayoutManager(layoutManager);
    }

    public void setLoading(boolean isLoading) {
        loadingShown = isLoading;
        // An error takes priority: while errorShown is true, the bar stays hidden even during a
        // load.
        if (isLoading && !errorShown) {
            loadingBar.setVisibility(VISIBLE);
        } else {
            loadingBar.setVisibility(GONE);
        }
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public void setNestedScrollEnable(boolean enabled) {
        lazyRecyclerView.setNestedScrollingEnabled(enabled);
    }

    public void setOnLoadListener(LazyLoaderRecyclerView.OnLoadListener onLoadListener) {
        if (onLoadListener == null) {
            lazyRecyclerView.setOnLoadListener((LazyLoaderRecyclerView.OnLoadListener) null);
        } else {
            // A null listener clears the recycler's listener. Otherwise the caller's listener is
            // wrapped, so loading is marked (and the bar shown when no error is up) before it
            // runs.
            lazyRecyclerView.setOnLoadListener(() -> loadWithListener(onLoadListener));
        }
    }

    public final void initViews() {
        View rootView = inflate(getContext(), R.layout.custom_view_lazy_load_recycler_view, this);
        lazyRecyclerView = rootView.findViewById(R.id.rclComponent);
        loadingBar = rootView.findViewById(R.id.loading);
        errorView = rootView.findViewById(R.id.lytError);
        loadingAnimation = rootView.findViewById(R.id.animationView);

        // Tints the indeterminate spinner with the primary colour; SRC_IN keeps the drawable's
        // shape and replaces only its colour.
        loadingBar.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(getContext(), R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN
        );

        // Bar and panel both start hidden, so the plain list shows until setLoading or setError is
        // called.
        loadingBar.setVisibility(GONE);
        errorView.setVisibility(GONE);

        errorView.setOnClickListener(this::onErrorRetry);
    }


}
