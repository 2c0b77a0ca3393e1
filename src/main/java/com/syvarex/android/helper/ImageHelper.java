/*
 * Draws text or drawable resources into new ARGB_8888 bitmaps. textAsBitmap measures the text with
 * a Paint that uses the given font, size and colour, sizes the bitmap to fit it exactly, and draws
 * it on its baseline. timerAsBitmap delegates to it unchanged. resize fills a bitmap of the
 * requested size by drawing the drawable to its bounds.
 */
package com.syvarex.android.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.FontRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

@SuppressWarnings("WeakerAccess")
public class ImageHelper {

    private ImageHelper() {}

    public static Bitmap textAsBitmap(
            Context context,
            String text,
            float textSize,
            int textColor,
            @FontRes int font
    ) {
        Typeface typeface = ResourcesCompat.getFont(context, font);
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setTypeface(typeface);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        // Drawing at y = -ascent puts the tops of the tallest glyphs at the top edge of the
        // bitmap.
        float baseline = -paint.ascent(); // ascent() is negative
        // Adding 0.5 before the int cast rounds to the nearest pixel: a measured width of 40.3
        // becomes (int) 40.8 = 40, and 40.6 becomes 41.
        int width = (int) (paint.measureText(text) + 0.5f);
        // The height spans ascent plus descent, rounded the same way: an ascent of 18.5 and a
        // descent of 4.9 give (int) 23.9 = 23 rows.
        int height = (int) (baseline + paint.descent() + 0.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);

        return image;
    }

    /**
     * The count-down text of an order notification, drawn like textAsBitmap.
     */
    public static Bitmap timerAsBitmap(Context context, String text, float textSize, int textColor, @FontRes int font) {
        return textAsBitmap(context, text, textSize, textColor, font);
    }

    /**
     * Draws the drawable (a bitmap or a vector) into a new bitmap of the given size in pixels.
     */
    public static Bitmap resize(Context context, @DrawableRes int drawableId, float width, float height) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Math.max keeps each side at least one pixel, so a width of 0.4 gives a 1-pixel-wide
        // bitmap instead of a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) width), Math.max(1, (int) height), Bitmap.Config.ARGB_8888);
        // If the resource resolves to no drawable, the bitmap is returned transparent and blank.
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            // The bounds cover the whole canvas, so the drawable is stretched to the requested
            // width and height without keeping its aspect ratio.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
