package com.syvarex.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The image viewer's swipe-to-close and zoom rules, and the sliding panel running on the support
 * classes it is built against.
 */
@RunWith(RobolectricTestRunner.class)
public class Views2Test {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** A vertical drag of the pages from y 500 to toY; returns whether the viewer asked to close. */
    private boolean swipe(ImageViewer viewer, float toY) {
        boolean[] closed = {false};
        viewer.setDismissListener(() -> closed[0] = true);
        long t = SystemClock.uptimeMillis();
        viewer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 500, 0));
        for (int i = 1; i <= 10; i++) {
            viewer.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 300, 500 + (toY - 500) * i / 10, 0));
        }
        viewer.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 300, toY, 0));
        return closed[0];
    }

    private ImageViewer viewer() {
        ImageViewer viewer = new ImageViewer(context);
        viewer.addView(new View(context), new ViewGroup.LayoutParams(-1, -1));
        viewer.setOverlayView(new View(context));
        layOut(viewer, 600, 1000);
        return viewer;
    }

    @Test
    public void swipingThePagesMoreThanAQuarterOfTheHeightClosesTheViewer() {
        assertTrue(swipe(viewer(), 800));
        assertTrue(swipe(viewer(), 200));
    }

    @Test
    public void aShortSwipeSpringsBackAndKeepsTheOverlay() {
        ImageViewer viewer = viewer();
        assertFalse(swipe(viewer, 700));
        assertEquals(View.VISIBLE, viewer.getOverlayView().getVisibility());
    }

    @Test
    public void whileZoomedTheOverlayHidesAndSwipesDoNotClose() {
        ImageViewer viewer = viewer();
        viewer.setScaleMode(true);
        assertEquals(View.GONE, viewer.getOverlayView().getVisibility());
        assertFalse(swipe(viewer, 900));
        viewer.setScaleMode(false);
        assertEquals(View.VISIBLE, viewer.getOverlayView().getVisibility());
    }

    @Test
    public void theSlidingPanelOpens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FixedSlidingUpPanelLayout panel = new FixedSlidingUpPanelLayout(activity);
        panel.addView(new View(activity), new ViewGroup.LayoutParams(-1, -1));
        panel.addView(new View(activity), new ViewGroup.LayoutParams(-1, -1));
        panel.setPanelHeight(100);
        activity.setContentView(panel);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        for (int i = 0; i < 20 && panel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            panel.computeScroll();
        }
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());
    }
}
