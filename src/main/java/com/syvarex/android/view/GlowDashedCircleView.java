/*
 * Draws a layered progress ring like the dashed circle view, but with 4dp strokes and a four-color
 * gradient running around the ring. Its glow is twice as wide and more strongly blurred.
 * setPercent stores the progress and optional colors, then invalidates. onDraw rebuilds all
 * shaders and paints from the current width, then draws a white base ring, a grey track, the glow
 * and the gradient arc, each from 12 o'clock clockwise. The view renders in a software layer so
 * the blur takes effect.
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
import android.view.View;
import android.widget.ImageView;

import com.syvarex.android.Helper.MetricHelper;

public class GlowDashedCircleView extends ImageView {

    private Paint blurPaint;
    private Paint arcPaint;
    private Paint backgroundPaint;
    private Paint trackPaint;
    private int percent;
    private int[] customColors;
    private int[] customSemiTransparentColors;
    private boolean useCustomColors;

    public GlowDashedCircleView(Context context) {
        super(context);
        init();
    }

    public GlowDashedCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GlowDashedCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public GlowDashedCircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // BlurMaskFilter is not applied under hardware acceleration, so a software layer is needed
        // for the glow to show.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The stroke width and the inset are both 4dp. The inset equals half the 8dp glow stroke, so
        // that stroke stays inside the view.
        int strokeWidth = MetricHelper.dpToPx(getContext(), 4);
        int inset = MetricHelper.dpToPx(getContext(), 4);
        int degree = getWidth() / 2 * 6;

        // Integer division comes first: for a 480px-wide view, degree is 240 × 6 = 1440, 1440 /
        // 120 = 12, and 12 / 12.0 gives a 1px segment. That makes each dash 11px with a 1px gap.
        float segmentSize = (degree / 120) / 12.0f;
        float line = 11 * segmentSize;
        float space = 1 * segmentSize;
        // With no positions given, SweepGradient spaces these four colors evenly around the
        // circle. After the rotation below, the first color sits at 12 o'clock and the last is
        // reached just before returning there.
        final int[] positiveColors = new int[]{
                Color.parseColor("#aeea00"),
                Color.parseColor("#ffc000"),
                Color.parseColor("#f15a31"),
                Color.parseColor("#FF0000")};
        // These are the same four colors with a lower alpha, used for the glow so it stays fainter
        // than the arc.
        final int[] negativeColors = new int[]{
                Color.parseColor("#44aeea00"),
                Color.parseColor("#44ffc000"),
                Color.parseColor("#44f15a31"),
                Color.parseColor("#44FF0000")};

        Matrix m = new Matrix();
        // Rotating 270 degrees moves the gradient's start from 3 o'clock to 12 o'clock, matching
        // the arcs' start angle.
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

        arcPaint =
                new Paint();
        arcPaint.setDither(true);
        arcPaint.setAntiAlias(true);
        arcPaint.setPathEffect(new DashPathEffect(new float[]{line, space}, 0));
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setShader(mShader);

        blurPaint = new Paint();
        blurPaint.setAntiAlias(true);
        blurPaint.setDither(true);
        blurPaint.setPathEffect(new DashPathEffect(new float[]{line, space}, 0));
        blurPaint.setStyle(Paint.Style.STROKE);
        // The glow stroke is twice the arc's width, so it extends 2dp past each side of the arc
        // before the 20px blur softens it further.
        blurPaint.setStrokeWidth(strokeWidth * 2);
        blurPaint.setShader(mShaderSemiTransparent);
        blurPaint.setMaskFilter(new BlurMaskFilter(
                20f
                , BlurMaskFilter.Blur.NORMAL));

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#ffffff"));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);


        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(Color.parseColor("#f5f5f5"));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        // The cast truncates the sweep: percent 75 gives 270 degrees, and percent 33 gives 118.
        int sweep = (int) (3.6f * percent);

        RectF border = new RectF(inset,inset,getWidth()-inset,getHeight()-inset);
       canvas.drawArc(border,270,360,false,backgroundPaint);
        canvas.drawArc(border, 270, sweep, false, trackPaint);
        // Unlike the arc, the glow is not offset, so glow and arc cover the same angles. The arc
        // is drawn last and sits on top.
        canvas.drawArc(border, 270, sweep, false, blurPaint);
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
     * Each array feeds a SweepGradient, which needs at least two colors. Both arrays are reused on
     * every later draw until the one-argument overload is called.
     */
    public void setPercent(int percent,int[] customColors , int[] customSemiTransparentCustomColors) {
        this.percent = percent;
        this.customColors = customColors;
        this.customSemiTransparentColors = customSemiTransparentCustomColors;
        this.useCustomColors =true;
        invalidate();
    }
}
