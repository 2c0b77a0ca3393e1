/*
 * Draws a marker info container: a white rounded box with a small pointed tab on its top edge and
 * a soft drop shadow. The shape is defined in a fixed 253x80 coordinate space and fitted into any
 * target rectangle. resizingBehaviorApply computes the frame for the chosen ResizingBehavior; the
 * drawing method translates and scales the canvas into that frame, builds the outline path, then
 * paints the shadow and the fill. Every paint, path, rectangle and shadow style used is a static
 * object in DrawingCache that each call resets or overwrites, so nothing from one call survives
 * into the next.
 */
package com.syvarex.android.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import unnamed.ColorHelper;
import unnamed.ShadowStyle;

public class StyleKitName {
    /**
     * Writes into result the frame the content should occupy. A null target, or one equal to rect,
     * copies rect; Stretch copies target; the other modes centre a copy of rect, scaled by one
     * factor, on the target's centre. Example with rect 0,0,253,80 and target 0,0,506,80: xRatio
     * is 2 and yRatio is 1. AspectFit uses scale 1 and gives 126.5,0,379.5,80. AspectFill uses
     * scale 2 and gives 0,-40,506,120, which overflows the target at top and bottom.
     */
    public static void resizingBehaviorApply(ResizingBehavior resizingBehavior, RectF rect, RectF target, RectF result) {
        // rect.equals(null) is false, so a null target reaches the second test and returns before
        // target is dereferenced.
        if (rect.equals(target) || target == null) {
            result.set(rect);
            return;
        }

        if (resizingBehavior == ResizingBehavior.Stretch) {
            result.set(target);
            return;
        }

        // Math.abs keeps the ratios positive for inverted rectangles. A rect with zero width or
        // height divides by zero and yields an infinite or NaN ratio.
        float xRatio = Math.abs(target.width() / rect.width());
        float yRatio = Math.abs(target.height() / rect.height());
        float scale = 0.0f;

        switch (resizingBehavior) {
            case AspectFit:
                scale = Math.min(xRatio, yRatio);
                break;
            case AspectFill:
                scale = Math.max(xRatio, yRatio);
                break;
            case Center:
                scale = 1f;
                break;
            default:
                break;
        }

        float scaledWidth = Math.abs(rect.width() * scale);
        float scaledHeight = Math.abs(rect.height() * scale);

        result.set(target.centerX() - scaledWidth / 2, target.centerY() - scaledHeight / 2,
                target.centerX() + scaledWidth / 2, target.centerY() + scaledHeight / 2);
    }

    public static void drawMarkerInfoContainerView(Canvas canvas) {
        // Uses the design size itself as the target, so the drawing comes out at 253x80 canvas
        // units.
        drawMarkerInfoContainerView(canvas, new RectF(0, 0, 253, 80), ResizingBehavior.AspectFit);
    }

    /**
     * The canvas matrix and clip are saved on entry and restored at the end, so the caller's
     * canvas state is unchanged afterwards.
     */
    public static void drawMarkerInfoContainerView(Canvas canvas, RectF targetFrame, ResizingBehavior resizing) {
        //// General Declarations
        Paint paint = DrawingCache.getFillPaint();
        //// Color Declarations
        int shadowColor = Color.argb(255, 255, 255, 255);
        ShadowStyle shadowStyle = DrawingCache.getShadowStyle();
        // The shadow colour is derived from black with alpha value 102. The offset and colour read
        // further down come from this shared ShadowStyle.
        shadowStyle.set(ColorHelper.colorByChangingAlpha(Color.BLACK, 102), 0.0f, 2, 5);

        //// Resize to Target Frame
        canvas.save();
        RectF resizedFrame = DrawingCache.getInnerBounds();
        resizingBehaviorApply(resizing, DrawingCache.getDefaultBounds(), targetFrame, resizedFrame);
        canvas.translate(resizedFrame.left, resizedFrame.top);
        // Maps design units onto the frame. With an AspectFit target of 0,0,506,160, both ratios
        // are 2, the frame is 0,0,506,160 and both scale factors are 2.
        canvas.scale(resizedFrame.width() / 253.0f, resizedFrame.height() / 80.0f);


        //// Rectangle Drawing
        RectF rectanglePath = DrawingCache.getResultBounds();
        rectanglePath.set(9, 3, 245, 70);

        // The outline runs clockwise from the tab's apex at 127,3 down to y 10 at x 134. It
        // follows the top edge, rounds the right end at x 245, runs back along the bottom at y 70,
        // rounds the left end at x 9, and rises through x 120 back to the apex.
        Path tickerPath = DrawingCache.getSharedPath();
        tickerPath.reset();
        tickerPath.moveTo(127, 3);
        tickerPath.cubicTo(127, 3, 134, 10, 134, 10);
        tickerPath.lineTo(199.14f, 10);
        tickerPath.cubicTo(212.91f, 10, 219.51f, 10, 225.46f, 11.96f);
        tickerPath.lineTo(226.62f, 12.25f);
        tickerPath.cubicTo(237.65f, 16.26f, 245, 26.76f, 245, 38.5f);
        tickerPath.cubicTo(245, 40, 245, 40, 245, 40);
        tickerPath.lineTo(245, 41.5f);
        tickerPath.cubicTo(245, 53.24f, 237.65f, 63.74f, 226.62f, 67.75f);
        tickerPath.cubicTo(219.51f, 70, 212.91f, 70, 199.7f, 70);
        tickerPath.lineTo(54.86f, 70);
        tickerPath.cubicTo(41.09f, 70, 34.49f, 70, 28.54f, 68.04f);
        tickerPath.lineTo(27.38f, 67.75f);
        tickerPath.cubicTo(16.35f, 63.74f, 9, 53.24f, 9, 41.5f);
        tickerPath.cubicTo(9, 40, 9, 40, 9, 40);
        tickerPath.lineTo(9, 38.5f);
        tickerPath.cubicTo(9, 26.76f, 16.35f, 16.26f, 27.38f, 12.25f);
        tickerPath.cubicTo(33.34f, 10.36f, 38.94f, 10.06f, 48.37f, 10.01f);
        tickerPath.cubicTo(50.19f, 10, 52.16f, 10, 54.3f, 10);
        tickerPath.lineTo(120, 10);
        tickerPath.lineTo(127, 3);
        tickerPath.lineTo(127, 3);
        tickerPath.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);


        // The shadow is built in an offscreen layer. The path is drawn offset and blurred, then a
        // SRC_IN layer filled with the shadow colour keeps that colour only where the blurred path
        // left pixels, so the shadow takes its shape and softness from the outline.
        canvas.saveLayerAlpha(null, 255, Canvas.ALL_SAVE_FLAG);
        {
            canvas.translate(shadowStyle.dx, shadowStyle.dy);
            Paint shadowPaint = DrawingCache.getLayerPaint();
            shadowPaint.set(paint);
            shadowStyle.applyBlur(shadowPaint);
            canvas.drawPath(tickerPath, shadowPaint);
            shadowPaint.setXfermode(XfermodeHolder.srcInMode);
            canvas.saveLayer(null, shadowPaint, Canvas.ALL_SAVE_FLAG);
            {
                canvas.drawColor(shadowStyle.color);
            }
            canvas.restore();
        }
        // Restoring composites the shadow onto the canvas and also undoes the shadow translation,
        // so the fill below lands at the unshifted position.
        canvas.restore();

        // The fill is drawn last, so it covers the shadow everywhere except where the offset and
        // blur reach past the outline.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(shadowColor);
        canvas.drawPath(tickerPath, paint);

        //// Cleanup

        canvas.restore();
    }

    public enum ResizingBehavior {
        AspectFit, //!< The content is proportionally resized to fit into the target rectangle.
        AspectFill, //!< The content is proportionally resized to completely fill the target rectangle.
        Stretch, //!< The content is stretched to match the entire target rectangle.
        Center, //!< The content is centered in the target rectangle, but it is NOT resized.
    }

    /**
     * Static scratch objects shared by every draw call, so drawing allocates no new Paint, Path or
     * RectF. Users must reset or set them before use; defaultBounds is the 253x80 design rectangle
     * that resizing starts from.
     */
    public static class DrawingCache {
        public static Paint fillPaint = new Paint();
        public static Paint layerPaint = new Paint();
        public static ShadowStyle shadowStyle = new ShadowStyle();
        public static RectF defaultBounds = new RectF(0, 0, 253, 80);
        public static RectF innerBounds = new RectF();
        public static RectF resultBounds = new RectF();
        public static Path sharedPath = new Path();
        private DrawingCache() {

        }

        public static Paint getFillPaint() {
            return fillPaint;
        }

        public static ShadowStyle getShadowStyle() {
            return shadowStyle;
        }

        public static RectF getInnerBounds() {
            return innerBounds;
        }

        public static RectF getDefaultBounds() {
            return defaultBounds;
        }

        public static RectF getResultBounds() {
            return resultBounds;
        }

        public static Path getSharedPath() {
            return sharedPath;
        }

        public static Paint getLayerPaint() {
            return layerPaint;
        }
    }

    public static class XfermodeHolder {
        /**
         * Shared SRC_IN transfer mode that tints the shadow layer with the shadow colour.
         */
        public static PorterDuffXfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        private XfermodeHolder() {

        }

    }
}
