/*
 * Inflates the empty-state layout into itself in every constructor. It passes a message, given as
 * a string resource or as text, to the text view found in that layout.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvarex.android.R;

/**
 * The message OverlayView shows in place of its list when there is nothing to show.
 */
public class EmptyOverlay extends ConstraintLayout {

    private LocaleAwareTextView messageView;

    public EmptyOverlay(Context context) {
        super(context);
        initView();
    }

    public EmptyOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmptyOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * final because the constructors call it. setText needs it to have run first, since
     * messageView is null until the layout is found.
     */
    public final void initView() {
        inflate(getContext(), R.layout.overlay_empty, this);
        messageView = findViewById(R.id.txtOverlayMessage);
    }

    public void setText(@StringRes int message) {
        messageView.setText(message);
    }

    public void setText(String message) {
        messageView.setText(message);
    }
}
