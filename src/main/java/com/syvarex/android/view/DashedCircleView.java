/*
 * Draws a circular progress ring made of four layers: a full white ring, a light-grey track, a
 * blurred dashed glow and a dashed gradient arc. Each layer after the white ring starts at 12
 * o'clock and sweeps clockwise by percent × 3.6 degrees. Either setPercent overload stores the
 * progress and color choice, then invalidates. On each pass, onDraw rebuilds every paint and
 * shader from the current width. The three-argument overload switches to caller-supplied colors,
 * and the one-argument overload switches back to the built-in ones.
 */
package com.syvarex.android.View;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syvarex.android.Helper.MetricHelper;

public class DashedCircleView extends ImageView {

    private Paint blurPaint;
    private Paint arcPaint;
    private Paint backgroundPaint;
    private Paint trackPaint;
    /**
     * Progress in percent, used as given; 100 maps to a full 360-degree sweep.
     */
    private int percent;
    private int[] customColors;
    private int[] customSemiTransparentColors;
    /**
     * Chooses customColors and customSemiTransparentColors over the built-in arrays; only the
     * setPercent overloads change it.
     */
    private boolean useCustomColors;

    public DashedCircleView(Context context) {
        super(context);
        init();
    }

    public DashedCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DashedCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DashedCircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int inset = MetricHelper.dpToPx(getContext(), 2);
        int degree = getWidth() / 2 * 6;

        // Integer division comes first: for a 240px-wide view, degree is 120 × 6 = 720, 720 / 120
        // = 6, and 6 / 12.0 gives a 0.5px segment. That makes each dash 5.5px with a 0.5px gap.
        // Widths under 40px make the integer quotient 0.
        float segmentSize = (degree / 120) / 12.0f;
        float line = 11 * segmentSize;
        float space = 1 * segmentSize;
        // Both default entries are the same color, so the default arc and glow are effectively one
        // solid color.
        final int[] positiveColors = new int[]{
                Color.parseColor("#ed0c6e"),
                Color.parseColor("#ed0c6e")
        };
        final int[] negativeColors = new int[]{
                Color.parseColor("#ed0c6e"),
                Color.parseColor("#ed0c6e")};

        // SweepGradient starts its color cycle at 3 o'clock. Rotating its local matrix 270 degrees
        // about the center moves that start to 12 o'clock, where every arc below begins.
        Matrix m = new Matrix();
        m.preRotate(270, getWidth()/2,getHeight()/2);
        Shader mShader;
        mShader = new SweepGradient(
                getWidth() / 2,
                getHeight() / 2
                ,
                useCustomColors?customColors:positiveColors,
                null
        );
        Shader mShaderSemiTransparent = new SweepGradient(
                getWidth() / 2,
                getHeight() / 2,
                useCustomColors?customSemiTransparentColors:negativeColors,
                null

        );

        mShader.setLocalMatrix(m);
        mShaderSemiTransparent.setLocalMatrix(m);

        // The paints are recreated on every draw, so they always reflect the current width, dash
        // length and chosen colors.
        arcPaint =
                new Paint();
        arcPaint.setDither(true);
        arcPaint.setAntiAlias(true);
        arcPaint.setPathEffect(new DashPathEffect(new float[]{line, space}, 0));
        arcPaint.setStrokeWidth(MetricHelper.dpToPx(getContext(), 2));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setShader(mShader);

        blurPaint = new Paint();
        blurPaint.setAntiAlias(true);
        blurPaint.setDither(true);
        blurPaint.setPathEffect(new DashPathEffect(new float[]{line, space}, 0));
        blurPaint.setStyle(Paint.Style.STROKE);
        blurPaint.setStrokeWidth(MetricHelper.dpToPx(getContext(), 2));
        blurPaint.setShader(mShaderSemiTransparent);
        // The glow shares the arc's dash pattern and stroke width but uses the semi-transparent
        // shader and a 12px normal blur, so it spreads softly around the dashes.
        blurPaint.setMaskFilter(new BlurMaskFilter(
                12f
                , BlurMaskFilter.Blur.NORMAL));

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#ffffff"));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(MetricHelper.dpToPx(getContext(), 2));


        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(Color.parseColor("#f5f5f5"));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(MetricHelper.dpToPx(getContext(), 2));

        // The cast truncates: percent 33 gives 118.8, drawn as 118 degrees.
        int sweep = (int) (3.6f * percent);

        // The rectangle is inset 2dp on every side, so the 2dp stroke, which is centred on this
        // rectangle, stays inside the view.
        RectF border = new RectF(inset,inset,getWidth()-inset,getHeight()-inset);
       // Drawing order sets the layering: the full white ring goes at the bottom, then the track,
       // glow and colored arc are stacked over the same sweep.
       canvas.drawArc(border,270,360,false,backgroundPaint);

        canvas.drawArc(border, 270, sweep, false, trackPaint);
        // The glow starts half a degree later and is shortened by the same amount, so it still
        // ends where the arc ends. A zero sweep passes through unchanged instead of becoming -0.5.
        canvas.drawArc(border, 270.5f, sweep>0?sweep-0.5f:sweep, false, blurPaint);
        canvas.drawArc(border, 270, sweep, false, arcPaint);

    }

    /**
     * Returns to the built-in colors; invalidate schedules onDraw with the new sweep.
     */
    public void setPercent(int percent) {
        this.percent = percent;
        this.useCustomColors =false;
        invalidate();
    }

    /**
     * Each array becomes the color list of a SweepGradient, which needs at least two colors. Both
     * arrays are read on every later draw until the one-argument overload is called.
     */
    public void setPercent(int percent,int[] customColors , int[] customSemiTransparentCustomColors) {
        this.percent = percent;
        this.customColors = customColors;
        this.customSemiTransparentColors = customSemiTransparentCustomColors;
        this.useCustomColors =true;
        invalidate();
    }
}
