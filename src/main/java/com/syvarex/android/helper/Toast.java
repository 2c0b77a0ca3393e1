/*
 * Shows a toast with the app's own layout in place of the system one. makeText builds the object
 * and records it in lastToast. Nothing is displayed until show() inflates the layout, sets the
 * text and hands the view to a platform toast.
 */
package com.syvarex.android.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IntDef;

import com.syvarex.android.R;
import com.syvarex.android.view.LocaleAwareTextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Toast {

    public Context context;
    public String text;
    public int duration;
    public int marginBottom;
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;


    /**
     * Holds the toast most recently built by either makeText overload; calling a constructor alone
     * does not update it.
     */
    public static Toast lastToast;

    public Toast(Context context, String text, @Duration int duration) {
        // Only the application context is kept, so a toast never holds on to an activity.
        this.context = context.getApplicationContext();
        this.text = text;
        this.duration = duration;
    }

    public Toast(Context context, String text, @Duration int duration, int marginBottom) {
        this.context = context.getApplicationContext();
        this.text = text;
        this.duration = duration;
        this.marginBottom = marginBottom;
    }

    public static synchronized Toast makeText(Context context, String text, int duration) {
        lastToast = new Toast(context, text, duration);
        return lastToast;
    }

    public static synchronized Toast makeText(Context context, String text, int duration, int marginBottom) {
        lastToast = new Toast(context, text, duration, marginBottom);
        return lastToast;
    }

    public void show() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_smart, null);
        ((LocaleAwareTextView) layout.findViewById(R.id.txtLabel)).setText(text);
        android.widget.Toast toast = new android.widget.Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
        // A margin of zero or less keeps the platform's default position. A positive value anchors
        // the toast at the bottom center, raised by that many pixels.
        if(marginBottom>0)
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, marginBottom);
        toast.show();
    }

    /**
     * Source-retained, so it only lets lint check the duration passed to the constructors.
     */
    @IntDef({LENGTH_SHORT,LENGTH_LONG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {

    }

}
