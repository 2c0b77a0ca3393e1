package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/*
   this recyclerView is designed for lazy loading,
   this call the onLoad listener, when the last visible item position reach to the bottom threshold

   you can simply set the threshold with {@link #setItemLoadOffset(int)} method,
   by default is set to 3

   after onLoad is called you have to call finishLoading, so the next scroll that passes
   the threshold calls onLoad again; if you forget to finish the loading, onLoad won't be called again
*/
public class LazyLoaderRecyclerView extends RecyclerView {

    public int itemLoadOffset = 3;
    public int lastLoadPosition = 0;
    public boolean loading = false;
    public OnLoadListener onLoadListener;

    public LazyLoaderRecyclerView(Context context) {
        super(context);
    }

    public LazyLoaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LazyLoaderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * call this method after onLoad callback to call future
     * onLoad invoke
     */
    public void finishLoading() {
        loading = false;
    }

    /**
     * A failed load also forgets its position, so scrolling there again retries it.
     */
    public void finishLoading(boolean success) {
        loading = false;
        if (!success)
            lastLoadPosition = 0;
    }

    public OnLoadListener getOnLoadListener() {
        return onLoadListener;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Requires a LinearLayoutManager or a subclass of it. Any other manager throws on the
        // cast, and a null manager throws on the next line.
        LinearLayoutManager llm = (LinearLayoutManager) getLayoutManager();
        int totalItemCount = llm.getItemCount();
        int lastVisibleItem = llm.findLastVisibleItemPosition();

        // Example: 20 items and offset 3 trigger once the last visible position is at least 17.
        boolean shouldLoad = lastVisibleItem >= totalItemCount - itemLoadOffset;

        // The position check stops a second load when scrolling back into the same zone. On an
        // empty list the last position is -1, which never exceeds 0, so nothing loads.
        if (shouldLoad && !loading && lastVisibleItem > lastLoadPosition) {
            // Set even when no listener exists, so finishLoading or resetValues is still required.
            loading = true;
            if (onLoadListener != null) {
                onLoadListener.onLoad();
            }
            // Recorded after the callback; the next load needs a strictly larger position.
            lastLoadPosition = lastVisibleItem;
        }
    }

    /*
        in case you want to reload the data manually, and avoid
        calling onLoad by accident, reset lastLoadPosition so next onLoad
        call when user reach the reload position
     */
    public void resetValues() {
        loading = false;
        lastLoadPosition = 0;
    }

    public void setItemLoadOffset(int itemLoadOffset) {
        this.itemLoadOffset = itemLoadOffset;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
