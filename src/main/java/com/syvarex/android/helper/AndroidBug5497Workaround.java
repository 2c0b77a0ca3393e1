package com.syvarex.android.Helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Android Bug Workaround
 *
 * When a virtual keyboard is displayed, the keyboard overlaps
 * the content on the bottom of the screen. This workaround resizes the
 * Activity's main content so that it is not covered by the virtual keyboard.
 */
public class AndroidBug5497Workaround {
    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    public static void assistActivity(Activity activity) {
        // The instance is not kept here; the layout listener registered in the constructor holds
        // the only reference to it.
        new AndroidBug5497Workaround(activity);
    }

    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    private int previousUsableHeight;

    private AndroidBug5497Workaround(Activity activity) {
        // The activity must already have its content view set. With no child, getChildAt(0)
        // returns null and registering the listener throws.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeContent();
            }
        });

        // These params are read once, and every later resize mutates this same object before
        // requesting layout.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void possiblyResizeContent() {
        int usableHeightNow = computeUsableHeight();

        // The relayout triggered below fires this listener again. This check stops it from
        // resizing a second time when the height has not changed.
        if (usableHeightNow != previousUsableHeight) {
            int usableHeightSansKeyboard = contentView.getRootView().getHeight(); //height not changed by keyboard is said to be full screen height
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;

            // Losing more than a quarter of the root height is taken as the keyboard showing. With
            // a 2000 px root and 1200 px visible, 800 > 500, so the content is set to 1200 px.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                contentLayoutParams.height = usableHeightSansKeyboard - heightDifference; // keyboard probably just became visible
            } else {
                contentLayoutParams.height = usableHeightSansKeyboard;// keyboard probably just became hidden
            }

            contentView.requestLayout();

            previousUsableHeight = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);

        // Height of the visible window frame, which shrinks while the keyboard covers part of the
        // window.
        return (r.bottom - r.top);
    }
}
