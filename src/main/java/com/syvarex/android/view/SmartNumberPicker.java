/*
 * Makes a NumberPicker whose text field uses the app font at size 20, whose selection divider is
 * recoloured through reflection (transparent by default) and whose wheel wraps around. The font is
 * applied to children added later by the addView overrides and to children already present when
 * initPicker runs. Focus is blocked for descendants.
 */
package com.syvarex.android.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.core.content.res.ResourcesCompat;

import com.syvarex.android.R;

import java.lang.reflect.Field;

public class SmartNumberPicker extends NumberPicker {

    /**
     * An alpha of 00 makes the default divider fully transparent, which hides it.
     */
    public int dividerColor = Color.parseColor("#00ffffff");
    public Typeface typeface;

    public SmartNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPicker(context, attrs);
    }

    public SmartNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPicker(context, attrs);
    }

    public SmartNumberPicker(Context context) {
        super(context);
        initPicker(context, null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SmartNumberPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPicker(context, attrs);
    }

    public final void initPicker(Context context, AttributeSet attrs) {
        typeface = ResourcesCompat.getFont(context, R.font.iransansmobile);
        // The super constructor added the text field before the font was loaded.
        for (int i = 0; i < getChildCount(); i++) {
            setTypeface(getChildAt(i));
        }
        // Keeps the inner EditText from taking focus, so values change by turning the wheel, not
        // by typing.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setDividerColor(this, dividerColor);
        setWrapSelectorWheel(true);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        setTypeface(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        setTypeface(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        setTypeface(child);
    }

    /**
     * Looks for the field mSelectionDivider among NumberPicker's declared fields and replaces it
     * with a solid ColorDrawable. If no field of that name exists, nothing changes. Exceptions are
     * printed and not thrown, so a failed lookup leaves the default divider.
     */
    public final void setDividerColor(NumberPicker picker, int color) {

        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(color));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops at the first match, since only one field can have that name.
                break;
            }
        }
    }

    /**
     * Only EditText children are styled; every other child is left as it is.
     */
    private void setTypeface(View view) {
        if (view instanceof EditText) {
            EditText input = (EditText) view;
            input.setTypeface(typeface);
            input.setTextSize(20);
        }
    }
}
