/*
 * Shows a rating badge made of a text and a rounded background whose colour is picked from the
 * rating by getRateColor. setText(String) sets both the text and the colour. setText(float) halves
 * the rating, shows zero as "NEW" and converts the digits through NumberHelper. The layout's
 * background must be a GradientDrawable, because setBackgroundColor casts to it.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.util.RTextView;

import java.text.DecimalFormat;

public class Rate extends ConstraintLayout {
    public static final String STATIC_RATE_FOR_NEW_VENDOR = "NEW";
    public static final String STATIC_RATE_FOR_NEW_VENDOR_COLOR = "#89959B";
    public RTextView rateText;
    public ConstraintLayout rateLayout;

    /**
     * Maps a rating to a hex colour. "NEW" and anything below 1.0 get the same grey. Exactly 5.0
     * gets its own colour, and below that the bands step down by 0.5 to 1.0. For example, 4.3
     * fails the 4.5 test, passes the 4.0 test and gets #5BA829. Values above 5 fall in the 4.5
     * band. A string that is not numeric makes parseFloat throw NumberFormatException.
     */
    public static String getRateColor(String rate) {
        String resultColor;
        if (STATIC_RATE_FOR_NEW_VENDOR.equals(rate)) {
            resultColor = STATIC_RATE_FOR_NEW_VENDOR_COLOR;
        } else {
            float rateInt = Float.parseFloat(NumberHelper.with().toEnglishNumber(String.valueOf(rate)));
            if (rateInt == 5.0f) {
                resultColor = "#305D02";
            } else if (rateInt >= 4.5f) {
                resultColor = "#3F7E00";
            } else if (rateInt >= 4.0f) {
                resultColor = "#5BA829";
            } else if (rateInt >= 3.5f) {
                resultColor = "#9ACD32";
            } else if (rateInt >= 3.0f) {
                resultColor = "#CDD614";
            } else if (rateInt >= 2.5f) {
                resultColor = "#FFBA00";
            } else if (rateInt >= 2.0f) {
                resultColor = "#FF7800";
            } else if (rateInt >= 1.5f) {
                resultColor = "#FF2717";
            } else if (rateInt >= 1.0f) {
                resultColor = "#C10914";
            } else {
                resultColor = "#89959B";
            }
        }
        return resultColor;
    }

    public Rate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public Rate(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public Rate(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        View view = inflate(getContext(), R.layout.custom_view_rate, this);
        rateText = view.findViewById(R.id.txtRate);
        rateLayout = view.findViewById(R.id.lytRate);

        // A background given to Rate in XML is applied by the super constructor before this runs,
        // and is moved onto the inner layout so that setBackgroundColor can recolour it.
        Drawable background = getBackground();
        if (background != null) {
            rateLayout.setBackground(background);
        }
    }

    public void setBackgroundColor(String rate) {
        GradientDrawable gradientDrawable = (GradientDrawable) rateLayout.getBackground();
        gradientDrawable.setColor(Color.parseColor(getRateColor(rate)));
    }

    public void setText(String text) {
        rateText.setText(text);

        // The displayed text is also the key for the colour, so it must be "NEW" or a number that
        // NumberHelper can turn into English digits.
        setBackgroundColor(text);
    }

    public void setText(float rating) {
        // Zero is treated as an unrated, new vendor rather than as the lowest score.
        if (rating == 0) {
            setText(STATIC_RATE_FOR_NEW_VENDOR);
        } else {
            // DecimalFormat writes the default locale's separator, so the replaces below turn the
            // Arabic and comma separators back into '.' before parsing. For example, 9 becomes
            // 4.5, formatted as "4.5" and parsed as 4.5. 8 gives "4", then 4.0 after
            // String.valueOf, so whole ratings show ".0".
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            String formattedRate = decimalFormat.format(rating / 2);
            float rate = Float.valueOf(NumberHelper.with().toEnglishNumber(formattedRate).replace("٫", ".").replace("،", ".").replace(",", ".").replace("٬", "."));
            setText(NumberHelper.with().toPersianNumber(String.valueOf(rate)));
        }
    }
}
