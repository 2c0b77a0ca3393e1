/*
 * Shows an upload control whose look is picked by one of the integer state constants and drawn
 * entirely by a RadialProgress helper. Each constructor calls init, which loads the shared icons
 * and builds the helper. onMeasure then centres the helper's rectangle in the view, and onDraw
 * passes the canvas to it. Callers switch icons with setUploaderState, or move only the progress
 * with setProgress.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;

public class UploadStateView extends View {

    public static final int STATE_CHECK = 0;
    public static final int STATE_ADD = 1;
    public static final int STATE_UPLOAD = 2;
    public static final int STATE_RETRY = 3;
    public static final int STATE_CLEAR = 4;


    /**
     * These are static, so each icon is loaded once, from the resources of whichever view is
     * created first, and every instance in the process reuses it.
     */
    public static Drawable addDrawable;
    public static Drawable closeDrawable;
    public static Drawable retryDrawable;
    public static Drawable checkDrawable;
    public RadialProgress progress;

    public UploadStateView(Context context) {
        super(context);
        init();
    }

    public UploadStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UploadStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public UploadStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Each icon is fetched only while its static slot is still null, so later instances skip the
     * resource lookup. The helper is created new for each view and starts at zero progress.
     */
    public final void init() {
        if (addDrawable == null) {
            addDrawable = getContext().getResources().getDrawable(R.drawable.svg_upload_add);
        }
        if (closeDrawable == null) {
            closeDrawable = getContext().getResources().getDrawable(R.drawable.svg_upload_close_white);
        }
        if (retryDrawable == null) {
            retryDrawable = getContext().getResources().getDrawable(R.drawable.svg_upload_retry);
        }
        if (checkDrawable == null) {
            checkDrawable = getContext().getResources().getDrawable(R.drawable.svg_upload_check);
        }


        progress = new RadialProgress(this);
        progress.setProgress(0, true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        progress.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Sizes are read straight from the specs, whatever their mode, so the rectangle is centred
        // on the size the view is offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int xc = width / 2;
        int yc = height / 2;
        // The rectangle reaches size pixels each way from the centre. With a 200 by 100 spec and a
        // size of 60, it spans 40,-10 to 160,110.
        int size = MyApplication.convertDpToPixel(24);
        progress.setProgressRect(xc - size, yc - size, xc + size, yc + size);
    }

    public void setProgress(float progressPercentage) {
        progress.setProgress(progressPercentage, true);
    }

    /**
     * Only STATE_UPLOAD passes a null background and true for both background flags and for
     * setProgress. The check, add and retry states pair their icon with false flags.
     */
    public void setUploaderState(int state, float progressPercentage) {
        switch (state) {
            case STATE_ADD:
                progress.setBackground(addDrawable, false, false);
                progress.setProgress(progressPercentage, false);
                break;
            case STATE_UPLOAD:
                progress.setBackground(null, true, true);
                progress.setProgress(progressPercentage, true);
                break;
            case STATE_CHECK:
                progress.setBackground(checkDrawable, false, false);
                progress.setProgress(progressPercentage, false);
                break;
            case STATE_RETRY:
                progress.setBackground(retryDrawable, false, false);
                progress.setProgress(progressPercentage, false);
                break;
            // This branch catches STATE_CLEAR and any unknown value, and both get the add icon.
            default:
                progress.setBackground(addDrawable, false, false);
                progress.setProgress(progressPercentage, false);
                break;

        }
    }
}
