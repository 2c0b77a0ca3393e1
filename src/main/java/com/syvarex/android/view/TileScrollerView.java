/*
 * Draws one bitmap resource tiled over the whole view and slides the tiling left over time. Each
 * onDraw fills the view with copies starting at x equal to minus scrollOffset, then posts a
 * delayed callback that raises scrollOffset and invalidates the view. That invalidation triggers
 * the next onDraw, so drawing and scheduling form a loop that runs while the view keeps being
 * drawn.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syvarex.android.R;

public class TileScrollerView extends ImageView {

    /**
     * Pixels the tile grid is shifted left; only the posted runnable changes it.
     */
    private int scrollOffset = 0;

    public TileScrollerView(Context context) {
        super(context);
    }

    public TileScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TileScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TileScrollerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap originalStar = BitmapFactory.decodeResource(getResources(), R.drawable.zzzz);

        float top = 0 ;
        // A negative start leaves the first column partly off-screen: offset 30 with 100-pixel
        // tiles puts columns at -30, 70, 170 and so on.
        float left = -this.scrollOffset;
        float bitmapWidth = originalStar.getWidth();
        float bitmapHeigt = originalStar.getHeight();

        // Columns run until a tile's left edge reaches the view width; the canvas clips tiles that
        // cross the right or bottom edge.
        while (left < getWidth()) {
            while (top < getHeight()) {
                canvas.drawBitmap(originalStar, left, top, null);
                top += bitmapHeigt;
            }
            left += bitmapWidth;
            // Each new column starts again at the top.
            top = 0;
        }
        // Every draw posts one increment, which keeps the animation going.
        scheduleScroll();
    }

    // shifts the tiles one pixel to the left every 10 ms
    private void scheduleScroll() {
        // With no Looper argument, the Handler binds to the current thread's looper, which is the
        // UI thread while onDraw runs.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollOffset++;
                invalidate();
            }
        }, 10);
    }
}
