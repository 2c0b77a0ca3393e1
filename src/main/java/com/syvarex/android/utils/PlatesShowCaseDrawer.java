/*
 * Supplies the showcase view library with a fixed-radius circular cut-out. The buffer is filled
 * with the background colour, a circle is drawn over it at the target point with a transparent
 * multiply paint, and the buffer is copied onto the screen canvas.
 */
package com.syvarex.android.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.github.amlcurran.showcaseview.ShowcaseDrawer;

public class PlatesShowCaseDrawer implements ShowcaseDrawer{

    private final float radius;
    private final Paint eraser;
    private int backgroundColor;
    private final Paint paint;

    /**
     * The int radius becomes a float, and width and height truncate it back: radius 25 gives 50 by
     * 50.
     */
    public PlatesShowCaseDrawer(int radius) {
        this.radius = radius;
        eraser = new Paint();
        eraser.setColor(0xFFFFFF);
        eraser.setAlpha(0);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        eraser.setAntiAlias(true);
        paint = new Paint();
    }

    @Override
    public void setShowcaseColour(int color) {
    }

    @Override
    public void drawShowcase(Bitmap buffer, float x, float y, float scaleMultiplier) {
        Canvas bufferCanvas = new Canvas(buffer);
        bufferCanvas.drawCircle(x, y, radius, eraser);
    }

    @Override
    public int getShowcaseWidth() {
        return (int) (2 * radius);
    }

    @Override
    public int getShowcaseHeight() {
        return (int) (radius*2);
    }

    @Override
    public float getBlockedRadius() {
        return radius;
    }

    @Override
    public void setBackgroundColour(int backgroundColorId) {
        // The value is kept as is and used directly as the fill colour by erase, not looked up as
        // a resource.
        backgroundColor = backgroundColorId;
    }

    @Override
    public void erase(Bitmap bitmapBuffer) {
        bitmapBuffer.eraseColor(backgroundColor);
    }

    @Override
    public void drawToCanvas(Canvas canvas, Bitmap bitmapBuffer) {
        canvas.drawBitmap(bitmapBuffer, 0, 0, paint);
    }
}
