/*
 * Exercises several custom views of the app off-screen under Robolectric. Each view is built in
 * the test itself and sized with layOut. Touches are made with MotionEvent.obtain and dispatched
 * straight to the view. Main-thread work is moved on by idling or advancing the shadow main
 * looper. Nothing but the application context is shared between tests.
 */
package com.syvarex.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.syvarex.android.R;
import com.syvarex.android.View.ImageScrollerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The image viewer's swipe-to-close and zoom rules, the sliding panel running on the support
 * classes it is built against, and the list overlay, the social filter, the image scroller, the
 * switch and the number picker.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Measures with EXACTLY specs and lays the view out at the origin, so size-based rules in the
     * view see concrete numbers.
     */
    private static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** A vertical drag of the pages from y 500 to toY; returns whether the viewer asked to close. */
    private boolean swipe(ImageViewer viewer, float toY) {
        // A one-element array lets the lambda record the callback, because a lambda cannot assign
        // a local variable.
        boolean[] closed = {false};
        viewer.setDismissListener(() -> closed[0] = true);
        long t = SystemClock.uptimeMillis();
        viewer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 500, 0));
        // Ten moves, 10 ms apart, in equal steps. For toY 800 each step adds 30 px, and the tenth
        // move lands on 800.
        for (int i = 1; i <= 10; i++) {
            viewer.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 300, 500 + (toY - 500) * i / 10, 0));
        }
        viewer.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 300, toY, 0));
        return closed[0];
    }

    /**
     * A 600 x 1000 viewer, so a quarter of its height is 250 px.
     */
    private ImageViewer viewer() {
        ImageViewer viewer = new ImageViewer(context);
        viewer.addView(new View(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewer.setOverlayView(new View(context));
        layOut(viewer, 600, 1000);
        return viewer;
    }

    @Test
    public void swipingThePagesMoreThanAQuarterOfTheHeightClosesTheViewer() {
        // 800 is 300 px down and 200 is 300 px up. Both are past the 250 px quarter, so either
        // direction closes.
        assertTrue(swipe(viewer(), 800));
        assertTrue(swipe(viewer(), 200));
    }

    @Test
    public void aShortSwipeSpringsBackAndKeepsTheOverlay() {
        ImageViewer viewer = viewer();
        // 700 is only 200 px down, under the 250 px quarter.
        assertFalse(swipe(viewer, 700));
        assertEquals(View.VISIBLE, viewer.getOverlayView().getVisibility());
    }

    @Test
    public void whileZoomedTheOverlayHidesAndSwipesDoNotClose() {
        ImageViewer viewer = viewer();
        viewer.setScaleMode(true);
        assertEquals(View.GONE, viewer.getOverlayView().getVisibility());
        // 400 px down would close an unzoomed viewer, since it is past 250.
        assertFalse(swipe(viewer, 900));
        viewer.setScaleMode(false);
        assertEquals(View.VISIBLE, viewer.getOverlayView().getVisibility());
    }

    @Test
    public void theSlidingPanelOpens() {
        // The panel is placed in a real activity window so it gets attached, measured and laid
        // out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FixedSlidingUpPanelLayout panel = new FixedSlidingUpPanelLayout(activity);
        panel.addView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        panel.addView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The collapsed panel shows 100 px.
        panel.setPanelHeight(100);
        activity.setContentView(panel);
        // Running the posted layout lets the panel settle in its first state.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        // At most 20 rounds of 100 ms, so 2 s of simulated time. Calling computeScroll directly
        // moves the drag animation on without a draw pass.
        for (int i = 0; i < 20 && panel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            panel.computeScroll();
        }
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());
    }

    @Test
    public void anErrorShowsItsMessageOnTheVisibleErrorOverlay() {
        OverlayView overlay = new OverlayView(context);
        overlay.showError("No connection");
        assertEquals(View.VISIBLE, overlay.errorOverlay.getVisibility());
        assertEquals("No connection", ((TextView) overlay.errorOverlay.findViewById(R.id.txtOverlayError)).getText().toString());
    }

    @Test
    public void aFilterWithoutASelectedIconShowsItsIconAgainWhenDeselected() {
        // Only an icon attribute is given and no selected icon.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.icon, "@drawable/zzzz").build();
        SocialFilter filter = new SocialFilter(context, attrs);
        // Selecting and then deselecting must bring back the plain icon.
        filter.setCustomSelect(true);
        filter.setCustomSelect(false);
        assertEquals(View.VISIBLE, filter.findViewById(R.id.view_socialFilter_imgFilterIcon).getVisibility());
    }

    @Test
    public void aSwitchStartsAsItsConfigSaysAndSizesItsThumbByItsOwnBox() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomSwitch customSwitch = new CustomSwitch(activity);
        // The default config, turned on, must make the switch start as on.
        customSwitch.setConfig(CustomSwitch.Config.Companion.defaultConfig(activity).withChecked(true));
        assertTrue(customSwitch.getValue());
        // 300 x 100, 100 from the parent's left and 50 from its top
        customSwitch.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Left 100, top 50, right 400, bottom 150 gives the 300 x 100 box of the comment above.
        customSwitch.layout(100, 50, 400, 150);
        Guideline guide = customSwitch.findViewById(R.id.guideLeft);
        // The expected value is 100 / 2 / 300 ≈ 0.167: half the switch's own height over its own
        // width. It does not depend on its 100 px offset in the parent.
        assertEquals(100f / 2 / 300, ((ConstraintLayout.LayoutParams) guide.getLayoutParams()).guidePercent, 0.001f);
        // a short press on the "on" half that a parent takes over (cancel) is no tap
        List<Boolean> changes = new ArrayList<>();
        // Records every change the switch reports.
        customSwitch.setOnCheckedChangeListener(changes::add);
        View track = customSwitch.findViewById(R.id.viewTrack);
        long t = SystemClock.uptimeMillis();
        // x is at 90 % of the track width, on the "on" half, while the switch is already on.
        track.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, track.getWidth() * 0.9f, 10, 0));
        track.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_CANCEL, track.getWidth() * 0.9f, 10, 0));
        // After the cancel, the value is unchanged and no change was reported.
        assertTrue(customSwitch.getValue());
        assertTrue(changes.isEmpty());
    }

    @Test
    public void theNumberPickerShowsItsFont() {
        SmartNumberPicker picker = new SmartNumberPicker(context);
        // Looks up the platform NumberPicker's inner text field by the system id
        // numberpicker_input.
        EditText input = picker.findViewById(Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"));
        // The picker's typeface must be set and applied to that inner field.
        assertNotNull(picker.typeface);
        assertEquals(picker.typeface, input.getTypeface());
    }

    @Test
    public void theImageScrollerDrawsAgainAfterItIsReattached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        ImageScrollerView scroller = new ImageScrollerView(activity);
        // Attach, detach, then attach again before the size and the draw below.
        root.addView(scroller);
        root.removeView(scroller);
        root.addView(scroller);
        layOut(scroller, 100, 100);
        // The test has no assertion: it passes if drawing onto a 100 x 100 bitmap after
        // re-attachment throws nothing.
        scroller.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }
}
