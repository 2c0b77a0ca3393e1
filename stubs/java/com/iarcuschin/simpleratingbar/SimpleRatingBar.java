/*
 * Stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar), which no registry serves: a view
 * that holds a rating and draws a row of five-pointed stars, filled up to the rating (fractions
 * fill part of a star), with a border. Attributes: R.styleable.SimpleRatingBar. Sizes given to the
 * setters take a TypedValue unit (COMPLEX_UNIT_PX = 0, DIP = 1, SP = 2).
 */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.syvarex.android.R;

public class SimpleRatingBar extends View {

    private int numberOfStars;
    private float rating;
    private float starSize;
    private float maxStarSize;
    private float starsSeparation;
    private float borderWidth;
    private float cornerRadius;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleRatingBar);
        numberOfStars = a.getInteger(R.styleable.SimpleRatingBar_srb_numberOfStars, 5);
        rating = a.getFloat(R.styleable.SimpleRatingBar_srb_rating, 0f);
        starSize = a.getDimension(R.styleable.SimpleRatingBar_srb_starSize, 0f);
        maxStarSize = a.getDimension(R.styleable.SimpleRatingBar_srb_maxStarSize, Float.MAX_VALUE);
        starsSeparation = a.getDimension(R.styleable.SimpleRatingBar_srb_starsSeparation, 4 * dp);
        borderWidth = a.getDimension(R.styleable.SimpleRatingBar_srb_starBorderWidth, 2 * dp);
        cornerRadius = a.getDimension(R.styleable.SimpleRatingBar_srb_starCornerRadius, 3 * dp);
        int borderColor = a.getColor(R.styleable.SimpleRatingBar_srb_borderColor, 0xFFFFA000);
        fill.setColor(a.getColor(R.styleable.SimpleRatingBar_srb_fillColor, borderColor));
        empty.setColor(a.getColor(R.styleable.SimpleRatingBar_srb_starBackgroundColor, 0x00000000));
        border.setColor(borderColor);
        a.recycle();
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeJoin(Paint.Join.ROUND);
    }

    public float getRating() {
        return rating;
    }

    /**
     * The rating changes only through this setter, since this stub has no touch handling; in
     * SimpleRatingBar, a tap or drag on the bar sets the rating unless srb_isIndicator is true.
     */
    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(rating, numberOfStars));
        invalidate();
    }

    public void setStarSize(float size, int unit) {
        starSize = px(size, unit);
        requestLayout();
    }

    public void setMaxStarSize(float size, int unit) {
        maxStarSize = px(size, unit);
        requestLayout();
    }

    public void setStarBorderWidth(float width, int unit) {
        borderWidth = px(width, unit);
        invalidate();
    }

    public void setStarCornerRadius(float radius, int unit) {
        cornerRadius = px(radius, unit);
        invalidate();
    }

    private float px(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    /** Star size: the set size, else what fits the view, never above the maximum. */
    private float size() {
        float fit = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(),
                (getWidth() - getPaddingLeft() - getPaddingRight() - starsSeparation * (numberOfStars - 1)) / numberOfStars);
        return Math.min(starSize > 0 ? starSize : fit, maxStarSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float size = starSize > 0 ? Math.min(starSize, maxStarSize)
                : Math.min(maxStarSize, 24 * getResources().getDisplayMetrics().density);
        int w = (int) Math.ceil(size * numberOfStars + starsSeparation * (numberOfStars - 1)) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(size) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = size();
        if (size <= 0) return;
        border.setStrokeWidth(borderWidth);
        border.setPathEffect(new CornerPathEffect(cornerRadius));
        fill.setPathEffect(border.getPathEffect());
        empty.setPathEffect(border.getPathEffect());
        buildStar(size);
        float x = getPaddingLeft();
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < numberOfStars; i++) {
            canvas.save();
            canvas.translate(x, y);
            canvas.drawPath(star, empty);
            float part = Math.max(0f, Math.min(1f, rating - i));
            if (part > 0) {
                canvas.save();
                canvas.clipRect(0, 0, size * part, size);
                canvas.drawPath(star, fill);
                canvas.restore();
            }
            if (borderWidth > 0) canvas.drawPath(star, border);
            canvas.restore();
            x += size + starsSeparation;
        }
    }

    /** A five-pointed star inscribed in a size x size square, inset by half the border. */
    private void buildStar(float size) {
        star.reset();
        float c = size / 2f;
        float outer = c - borderWidth / 2f;
        float inner = outer * 0.382f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float px = c + (float) (r * Math.cos(angle));
            float py = c + (float) (r * Math.sin(angle)) + outer * 0.1f;
            if (i == 0) star.moveTo(px, py);
            else star.lineTo(px, py);
        }
        star.close();
    }
}
