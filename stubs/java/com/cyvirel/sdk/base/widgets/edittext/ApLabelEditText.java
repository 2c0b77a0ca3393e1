/*
 * Stand-in for the payment SDK's labelled text field (the SDK is not served by any registry): an
 * input with an image at its start.
 */
package com.cyvirel.sdk.base.widgets.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ApLabelEditText extends LinearLayout {

    private final EditText input;

    public ApLabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getInnerInput() {
        return input;
    }

    // A resource id of -1 removes the image
    public void setStartImage(int resId) {
        input.setCompoundDrawablesRelativeWithIntrinsicBounds(resId == -1 ? 0 : resId, 0, 0, 0);
    }
}
