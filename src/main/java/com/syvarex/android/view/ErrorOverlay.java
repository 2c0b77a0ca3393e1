/*
 * Inflates the error layout into itself in every constructor. It passes a message, given as a
 * string resource or as text, to that layout's error text view.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvarex.android.R;

/**
 * The retry prompt OverlayView shows with its message when loading its list failed; a tap on the
 * overlay retries.
 */
public class ErrorOverlay extends ConstraintLayout {

    private LocaleAwareTextView messageView;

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

    /**
     * final because each constructor calls it. messageView stays null until it has run, so setText
     * depends on it, and a layout without txtOverlayError leaves it null.
     */
    public final void initView() {
        inflate(getContext(), R.layout.overlay_error, this);
        messageView = findViewById(R.id.txtOverlayError);
    }

    public void setText(@StringRes int message) {
        messageView.setText(message);
    }

    public void setText(String message) {
        messageView.setText(message);
    }
}
