/*
 * Stand-in for TutoShowcase (com.github.florent37.tutoshowcase), which no registry serves: a
 * full-window overlay on an activity in a background colour, with a content layout on top and
 * rounded "holes" cut around the views it is put on; a swipe hint view can move to and fro over a
 * view. A click on the overlay dismisses it and tells the listener.
 */
package com.github.florent37.tutoshowcase;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class TutoShowcase {

    public interface Listener {
        void onDismissed();
    }

    private final Activity activity;
    private final FrameLayout container;
    private final Background background;
    private final List<ObjectAnimator> animators = new ArrayList<>();
    private View content;
    private Listener listener;

    private TutoShowcase(Activity activity) {
        this.activity = activity;
        container = new FrameLayout(activity);
        container.setClickable(true);
        container.setOnClickListener(v -> dismiss());
        background = new Background(activity);
        container.addView(background, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static TutoShowcase from(Activity activity) {
        return new TutoShowcase(activity);
    }

    public TutoShowcase setContentView(int layout) {
        if (content != null) container.removeView(content);
        content = LayoutInflater.from(activity).inflate(layout, container, false);
        container.addView(content);
        return this;
    }

    public TutoShowcase setBackgroundColor(int color) {
        background.color = color;
        background.invalidate();
        return this;
    }

    public TutoShowcase setTextContentView(int id, CharSequence text) {
        View view = content == null ? null : content.findViewById(id);
        if (view instanceof TextView) ((TextView) view).setText(text);
        return this;
    }

    public TutoShowcase onClickContentView(int id, View.OnClickListener clickListener) {
        View view = content == null ? null : content.findViewById(id);
        if (view != null) view.setOnClickListener(clickListener);
        return this;
    }

    public TutoShowcase setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public ViewActions on(View view) {
        return new ViewActions(view);
    }

    public ViewActions on(int viewId) {
        return new ViewActions(activity.findViewById(viewId));
    }

    public TutoShowcase show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (container.getParent() == null) {
            decor.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public void dismiss() {
        if (container.getParent() == null) return;
        for (ObjectAnimator animator : animators) animator.cancel();
        ((ViewGroup) container.getParent()).removeView(container);
        if (listener != null) listener.onDismissed();
    }

    /** What to show on one view. */
    public final class ViewActions {
        private final View target;

        ViewActions(View target) {
            this.target = target;
        }

        /** Cuts a rounded rectangle around the view out of the background. */
        public ViewActions addRoundRect() {
            if (target != null) background.targets.add(target);
            background.invalidate();
            return this;
        }

        /** Moves the hint view over the middle of the view to and fro sideways, by distance px. */
        public ViewActions displaySwipableHorizontal(View hint, float distance) {
            if (target == null) return this;
            container.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            hint.post(() -> {
                RectF rect = background.bounds(target);
                hint.setX(rect.centerX() - hint.getWidth() / 2f);
                hint.setY(rect.centerY() - hint.getHeight() / 2f);
                ObjectAnimator animator = ObjectAnimator.ofFloat(hint, View.TRANSLATION_X, hint.getX() + distance, hint.getX() - distance);
                animator.setDuration(900);
                animator.setRepeatMode(ValueAnimator.REVERSE);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animators.add(animator);
                animator.start();
            });
            return this;
        }

        public ViewActions on(View view) {
            return TutoShowcase.this.on(view);
        }

        public ViewActions on(int viewId) {
            return TutoShowcase.this.on(viewId);
        }

        public TutoShowcase show() {
            return TutoShowcase.this.show();
        }
    }

    /** The coloured background with the target views' rounded rectangles cleared. */
    private static final class Background extends View {
        int color = 0xB3000000;
        final List<View> targets = new ArrayList<>();
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float padding;

        Background(Context context) {
            super(context);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            padding = 8 * context.getResources().getDisplayMetrics().density;
        }

        RectF bounds(View target) {
            int[] own = new int[2];
            int[] at = new int[2];
            getLocationInWindow(own);
            target.getLocationInWindow(at);
            float left = at[0] - own[0];
            float top = at[1] - own[1];
            return new RectF(left, top, left + target.getWidth(), top + target.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(color);
            for (View target : targets) {
                RectF rect = bounds(target);
                rect.inset(-padding, -padding);
                canvas.drawRoundRect(rect, padding, padding, clear);
            }
        }
    }
}
