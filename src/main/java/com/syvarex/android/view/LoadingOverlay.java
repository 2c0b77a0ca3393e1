/*
 * A ConstraintLayout that inflates the loading overlay into itself and starts its spinner rotating
 * as soon as it is constructed.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvarex.android.R;

public class LoadingOverlay extends ConstraintLayout {

    public LoadingOverlay(Context context) {
        super(context);
        initView();
    }

    public LoadingOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LoadingOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        inflate(getContext(), R.layout.overlay_loading, this);

        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_full);
        // The overlay layout must contain a view with id circle, or startAnimation throws a
        // NullPointerException. The animation is started once here, not on later visibility
        // changes.
        View circle = findViewById(R.id.circle);
        circle.startAnimation(rotate);
    }

}
