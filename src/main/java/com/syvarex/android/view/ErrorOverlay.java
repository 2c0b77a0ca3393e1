package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvarex.android.R;

/**
 * The retry prompt OverlayView shows when loading its list failed; a tap on the overlay retries.
 */
public class ErrorOverlay extends ConstraintLayout {

    public ErrorOverlay(Context context) {
        super(context);
        initView();
    }

    public ErrorOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ErrorOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        inflate(getContext(), R.layout.overlay_error, this);
    }
}
