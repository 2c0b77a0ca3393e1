/*
 * Stand-in for Android Simple Tooltip (io.github.douglasjunior.androidSimpleTooltip), which no
 * registry serves: a popup with a content view (a given view or layout, its text view filled with
 * the text) and an arrow, placed above (Gravity.TOP) or below (Gravity.BOTTOM) its anchor view and
 * centred on it. A touch inside or outside dismisses it. Without a transparent overlay the window
 * behind is darkened while it shows; it gently bobs when animated. The highlight is not drawn.
 */
package io.github.douglasjunior.androidSimpleTooltip;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {

    public interface OnDismissListener {
        void onDismiss(SimpleTooltip tooltip);
    }

    private final Builder b;
    private final View content;
    private final LinearLayout frame;
    private final ArrowView arrow;
    private final PopupWindow popup;
    private View overlay;
    private ObjectAnimator bob;

    private SimpleTooltip(Builder builder) {
        b = builder;
        Context context = builder.context;
        if (builder.contentView == null) {
            TextView text = new TextView(context);
            text.setBackgroundColor(builder.arrowColor);
            text.setTextColor(Color.WHITE);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            builder.contentView = text;
            builder.textViewId = View.NO_ID;
        }
        content = builder.contentView;
        if (builder.text != null) {
            View text = builder.textViewId == View.NO_ID ? content : content.findViewById(builder.textViewId);
            if (text instanceof TextView) ((TextView) text).setText(builder.text);
        }
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        arrow = new ArrowView(context, builder.arrowColor, builder.gravity == Gravity.TOP);
        frame = new LinearLayout(context);
        frame.setOrientation(LinearLayout.VERTICAL);
        int width = builder.width > 0 ? (int) builder.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams((int) builder.arrowWidth, (int) builder.arrowHeight);
        // Any gravity other than Gravity.TOP puts the tooltip below the anchor in this stub,
        // unlike the library, which can also place it at the start or end of the anchor or centred
        // over it.
        if (builder.gravity == Gravity.TOP) {
            frame.addView(content, contentParams);
            frame.addView(arrow, arrowParams);
        } else {
            frame.addView(arrow, arrowParams);
            frame.addView(content, contentParams);
        }
        frame.setOnClickListener(v -> dismiss());
        content.setOnClickListener(v -> dismiss());
        popup = new PopupWindow(frame, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setFocusable(false);
        popup.setOnDismissListener(() -> {
            if (bob != null) bob.cancel();
            if (overlay != null && overlay.getParent() instanceof ViewGroup) ((ViewGroup) overlay.getParent()).removeView(overlay);
            if (b.onDismissListener != null) b.onDismissListener.onDismiss(this);
        });
    }

    public void show() {
        final View anchor = b.anchorView;
        if (!b.transparentOverlay && anchor.getRootView() instanceof ViewGroup) {
            overlay = new View(b.context);
            overlay.setBackgroundColor(0x99000000);
            ((ViewGroup) anchor.getRootView()).addView(overlay,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        anchor.post(() -> {
            if (anchor.getWindowToken() == null) return;
            int[] at = new int[2];
            anchor.getLocationInWindow(at);
            int screen = anchor.getRootView().getWidth();
            frame.measure(View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int w = frame.getMeasuredWidth();
            int h = frame.getMeasuredHeight();
            int centre = at[0] + anchor.getWidth() / 2;
            int x = Math.max(0, Math.min(centre - w / 2, screen - w));
            int y = b.gravity == Gravity.TOP ? at[1] - h - (int) b.margin : at[1] + anchor.getHeight() + (int) b.margin;
            arrow.setTranslationX(Math.max(0, Math.min(centre - x - b.arrowWidth / 2, w - b.arrowWidth)));
            popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
            if (b.animated) {
                float shift = b.gravity == Gravity.TOP ? -b.margin / 2 : b.margin / 2;
                bob = ObjectAnimator.ofFloat(frame, View.TRANSLATION_Y, 0f, shift);
                bob.setDuration(800);
                bob.setRepeatMode(ValueAnimator.REVERSE);
                bob.setRepeatCount(ValueAnimator.INFINITE);
                bob.start();
            }
        });
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        if (popup.isShowing()) popup.dismiss();
        else if (overlay != null && overlay.getParent() instanceof ViewGroup) ((ViewGroup) overlay.getParent()).removeView(overlay);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) content.findViewById(id);
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text;
        private int gravity = Gravity.BOTTOM;
        private boolean animated;
        private int arrowColor = Color.BLACK;
        private float arrowWidth;
        private float arrowHeight;
        private View contentView;
        private int textViewId = View.NO_ID;
        private float margin;
        private int highlightShape;
        private boolean showHighlight = true;
        private boolean transparentOverlay = true;
        private float width;
        private OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
            float dp = context.getResources().getDisplayMetrics().density;
            arrowWidth = 30 * dp;
            arrowHeight = 15 * dp;
            margin = 4 * dp;
        }

        public Builder anchorView(View anchorView) { this.anchorView = anchorView; return this; }

        public Builder text(CharSequence text) { this.text = text; return this; }

        public Builder gravity(int gravity) { this.gravity = gravity; return this; }

        public Builder animated(boolean animated) { this.animated = animated; return this; }

        public Builder arrowColor(int color) { this.arrowColor = color; return this; }

        public Builder arrowWidth(float px) { this.arrowWidth = px; return this; }

        public Builder arrowHeight(float px) { this.arrowHeight = px; return this; }

        /** The content view, and the id of its TextView that receives the text. */
        public Builder contentView(View view, int textViewId) {
            this.contentView = view;
            this.textViewId = textViewId;
            return this;
        }

        /** The content is inflated from this layout; its root receives the text if it is a TextView. */
        public Builder contentView(int layout) {
            this.contentView = LayoutInflater.from(context).inflate(layout, null, false);
            this.textViewId = View.NO_ID;
            return this;
        }

        public Builder margin(float px) { this.margin = px; return this; }

        /**
         * The highlight shape and the showHighlight flag are stored here but never read, whereas
         * the library's overlay draws a highlight around the anchor when showHighlight is on.
         */
        public Builder highlightShape(int shape) { this.highlightShape = shape; return this; }

        public Builder showHighlight(boolean show) { this.showHighlight = show; return this; }

        public Builder transparentOverlay(boolean transparent) { this.transparentOverlay = transparent; return this; }

        public Builder setWidth(float px) { this.width = px; return this; }

        public Builder onDismissListener(OnDismissListener listener) { this.onDismissListener = listener; return this; }

        public SimpleTooltip build() {
            if (anchorView == null) throw new IllegalArgumentException("Anchor view not specified.");
            return new SimpleTooltip(this);
        }
    }

    /** A triangle pointing at the anchor: down when the tooltip is above it, up when below. */
    private static final class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final boolean down;
        private final Path path = new Path();

        ArrowView(Context context, int color, boolean down) {
            super(context);
            this.down = down;
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            float w = getWidth();
            float h = getHeight();
            if (down) {
                path.moveTo(0, 0);
                path.lineTo(w, 0);
                path.lineTo(w / 2, h);
            } else {
                path.moveTo(0, h);
                path.lineTo(w, h);
                path.lineTo(w / 2, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
