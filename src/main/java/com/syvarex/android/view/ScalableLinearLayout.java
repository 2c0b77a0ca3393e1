/*
 * Makes a LinearLayout that shrinks while pressed and springs back on release, driven by a Rebound
 * spring. The spring's value maps to scale as 1 minus half the value, so the default pressed value
 * 0.2 gives 0.9 and 0 gives full size. The touch handler moves the spring's target and calls
 * performClick. The click handler then asks OnScalableViewClickListener.onPress for the spring's
 * final target. Each setter reruns initView so that a new value takes effect.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.syvarex.android.interfaces.OnScalableViewClickListener;

public class ScalableLinearLayout extends LinearLayout {
    /**
     * Set on the down event and cleared by any move event, so a press that moves does not click on
     * release.
     */
    public boolean pressed;
    /**
     * Measured in spring units, not as a scale factor: 0.2 gives a scale of 0.9.
     */
    public float scaleValueOnPressed = 0.2f;
    public float scaleValueOnRelease = 0.0f;
    public SpringSystem springSystem;
    public Spring spring;
    public GestureDetector gestureDetector;
    public OnScalableViewClickListener clickListener;

    /**
     * The gesture detector sees every event first. When it reports a single tap (on that tap's up
     * event), the tap is handled here and the switch is skipped. The ACTION_UP branch below
     * therefore only covers releases the detector did not count as a tap.
     */
    private boolean handleTouch(View view, MotionEvent motionEvent) {
        if (gestureDetector.onTouchEvent(motionEvent)) {
            if (clickListener != null) {
                this.performClick();
            } else {
                spring.setEndValue(scaleValueOnRelease);
            }
            return true;
        }

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                spring.setEndValue(scaleValueOnPressed);
                return true;
            case MotionEvent.ACTION_UP:
                if (pressed && clickListener != null) {
                    this.performClick();
                } else {
                    spring.setEndValue(scaleValueOnRelease);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                pressed = false;
                return true;
            // Returning false after a cancel lets the event go on to other handlers, while the
            // view still returns to its resting size.
            case MotionEvent.ACTION_CANCEL:
                spring.setEndValue(scaleValueOnRelease);
                return false;
            default:
                break;
        }
        return false;
    }

    /**
     * Runs when performClick fires the click listener. The float returned by onPress becomes the
     * spring's target, so the listener decides the size the view settles at. With no listener the
     * view simply returns to its released size.
     */
    private void handleClick(View view) {
        if (clickListener != null) {
            spring.setEndValue(clickListener.onPress());
        } else {
            spring.setEndValue(scaleValueOnRelease);
        }
    }

    /**
     * Creates the spring system, the spring and its config only on the first call; later calls
     * reuse them. Every call builds a new gesture detector, resets the target to the release value
     * and sets both listeners again.
     */
    public final void initView() {
        gestureDetector = new GestureDetector(getContext(), new SingleTapListener());
        if (springSystem == null) {
            springSystem = SpringSystem.create();
            spring = springSystem.createSpring();

            // Rebound's SpringConfig takes tension then friction, so this makes a stiff,
            // well-damped spring.
            SpringConfig config = new SpringConfig(1000, 40);
            spring.setSpringConfig(config);
        }

        spring.setEndValue(scaleValueOnRelease);
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // For example, a spring value of 0.2 gives a scale of 1 - 0.1 = 0.9 on both axes,
                // and 0 gives 1.0.
                float scale = 1f - ((float) spring.getCurrentValue() * 0.5f);
                setScaleX(scale);
                setScaleY(scale);
            }
        });

        setOnTouchListener(this::handleTouch);
        setOnClickListener(this::handleClick);
    }

    public ScalableLinearLayout(Context context) {
        super(context);
        initView();
    }

    public ScalableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScalableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ScalableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Reports every single tap-up as handled, so gestureDetector.onTouchEvent returns true on a
     * tap's up event and handleTouch treats it as a click.
     */
    public class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        public SingleTapListener() {
            super();
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    public OnScalableViewClickListener getOnScalableViewClickListener() {
        return clickListener;
    }

    public float getScaleValueOnPressed() {
        return scaleValueOnPressed;
    }

    public float getScaleValueOnRelease() {
        return scaleValueOnRelease;
    }

    public void setOnScalableViewClickListener(OnScalableViewClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Rerunning initView moves the spring toward the release value, so the new pressed value
     * applies from the next press.
     */
    public void setScaleValueOnPressed(float scaleValueOnPressed) {
        this.scaleValueOnPressed = scaleValueOnPressed;
        initView();
    }

    public void setScaleValueOnRelease(float scaleValueOnRelease) {
        this.scaleValueOnRelease = scaleValueOnRelease;
        initView();
    }

    /**
     * Sets the release value and the listener together, then reruns initView once for both.
     */
    public void setOnScalableViewClickListener(float scaleValueOnRelease, OnScalableViewClickListener listener) {
        this.scaleValueOnRelease = scaleValueOnRelease;
        this.clickListener = listener;
        initView();
    }
}
