/*
 * Fills the view with a repeating square tile that moves up 3px each frame. init decodes the
 * source bitmap. Each onDraw scales that bitmap to a width-by-width square and tiles it down from
 * scrollOffset pixels above the top. It then recycles the scaled copy, raises the offset and
 * invalidates, so the next frame follows immediately. The source bitmap is recycled on detach and
 * decoded again on the next attach.
 */
package com.syvarex.android.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syvarex.android.R;

public class ImageScrollerView extends ImageView {


    private Bitmap sourceTile;
    private Bitmap scaledTile;
    private int scrollOffset = 0;

    public ImageScrollerView(Context context) {
        super(context);
        init();
    }

    public ImageScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ImageScrollerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        sourceTile = BitmapFactory.decodeResource(getResources(),R.drawable.zzzz);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scaledTile == null) {
            // The scaled tile is rebuilt each frame because the previous frame recycled it. It is
            // as wide as the view, so each row holds one tile.
            scaledTile = Bitmap.createScaledBitmap(sourceTile, getWidth(), getWidth(), false);
        }

        float x = 0;
        float y = 0 - scrollOffset;

        float bitmapW = scaledTile.getWidth();
        float bitmapH = scaledTile.getHeight();

        // For a 300px-wide, 500px-tall view with offset 30, rows land at y = -30 and 270, and
        // drawing stops at 570.
        while (y < getHeight()) {
            while (x < getWidth()) {
                canvas.drawBitmap(scaledTile, x, y, null);
                x = x + bitmapW;
            }
            y = y + bitmapH;
            x = 0;
        }
        // Recycling the scaled tile and clearing the field makes the null check above recreate it
        // on the next frame.
        scaledTile.recycle();
        scaledTile = null;

        advanceScroll();

    }
    /**
     * Each call moves the tiles 3px further up, and invalidate queues another onDraw, so the
     * scroll keeps running while the view is drawn.
     */
    private void advanceScroll() {

        scrollOffset += 3;
                invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This only fires after a detach has released the source tile. The first attach finds the
        // bitmap decoded in the constructor.
        if (sourceTile == null) {
            init();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clearing the field after recycling lets onAttachedToWindow tell that it must decode the
        // tile again.
        sourceTile.recycle();
        sourceTile = null;
    }
}
