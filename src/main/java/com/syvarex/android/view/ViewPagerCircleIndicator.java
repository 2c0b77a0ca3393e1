/*
 * Draws a row of small filled dots centred in the view, one per item, then draws the dot at the
 * selected position again in the highlight colour. The setters store the count or position and
 * call invalidate, so the next draw picks up the change.
 */
package com.syvarex.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class ViewPagerCircleIndicator extends ImageView {

    public int itemCount = 3;
    public int selectedItemPosition = 0;
    public final static int selectedColor = Color.parseColor("#f15a31");
    public final static int unselectedColor = Color.parseColor("#bebebe");

    public ViewPagerCircleIndicator(Context context) {
        super(context);
        init();
    }

    public ViewPagerCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewPagerCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ViewPagerCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init(){

    }


    /**
     * Converts density-independent pixels to pixels for the current screen, and the int cast drops
     * any fraction.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
    /**
     * A new Paint is built on every call, so each dot drawn allocates one.
     */
    public final Paint createPaint(boolean selected){
        Paint p=new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        p.setStrokeWidth(3);
        p.setColor(selected?selectedColor:unselectedColor);
        return p;
    }

    @Override
    public void dispatchDraw(Canvas canvas){
        super.dispatchDraw(canvas);
        canvas.save();

        float width=getWidth();
        float height=getHeight();
        int spaceBetweenItems=dpToPx(8);
        int radius=dpToPx(3);

        float y=height/2f;

        // x is the pitch between dot centres. The row of itemCount pitches is centred, and the
        // first centre sits half a pitch in. At density 1, in a 200-pixel-wide view with three
        // items, the pitch is 11 and the centres fall at 89, 100 and 111.
        float x=spaceBetweenItems+radius;
        float x0=(width-(itemCount*x))/2+x/2f;

        for(int i=0;i<itemCount;i++){
            canvas.drawCircle(x0+i*x,y,radius,createPaint(false));
        }
        // This is drawn after the loop so that it covers the grey dot beneath it. A position
        // outside zero to itemCount minus one is still drawn, off the row.
        canvas.drawCircle(x0+selectedItemPosition*x,y,radius,createPaint(true));

        canvas.restore();
    }



    public void setItemCount(int count){
        itemCount=count;
        invalidate();
    }
    public void setSelectedItemPosition(int selectedItem){
        selectedItemPosition=selectedItem;
        invalidate();
    }
    public void setItemCount(int count,int selecedItem){
        itemCount=count;
        selectedItemPosition=selecedItem;
        invalidate();
    }
}
