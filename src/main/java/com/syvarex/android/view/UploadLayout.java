/*
 * Abstract base for layouts that hold an uploaded-photo image and an upload state button.
 * Subclasses supply the view tree through inflateLayout; each constructor then finds both views
 * and applies the current state, which shows the button for any state except STATE_CLEAR. Clicks
 * on the button report the state held at click time.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syvarex.android.R;

public abstract  class UploadLayout extends ConstraintLayout {

    public ImageView imgUploadedPhoto;
    public UploadStateView uploadButton;
    public int state =  UploadStateView.STATE_CLEAR;

    public UploadLayout(Context context) {
        super(context);
        init(context, null, 0);

    }

    public UploadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);

    }

    public UploadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void onUploadButtonClicked(UploadButtonClickListener listener, View it) {
        listener.onButtonClicked(state);
    }

    public ImageView getImgUploadedPhoto() {
        return  imgUploadedPhoto;
    }

    public int getState() {
        return state;
    }

    /**
     * inflateLayout runs from the base constructor, before a subclass's own field initialisers,
     * and the view it returns must contain upload_button and imgUploadedPhoto. The state field
     * already holds STATE_CLEAR here, so the button starts hidden.
     */
    public void init(Context context, AttributeSet attrs, int defaultStyleAttr) {
        View root = inflateLayout();

        uploadButton = root.findViewById(R.id.upload_button);
        imgUploadedPhoto = root.findViewById(R.id.imgUploadedPhoto);

        setState(state);

    }

    public abstract View inflateLayout() ;


    public void setProgress(float progressPercentage) {
        uploadButton.setProgress(progressPercentage);
    }

    public void setState(int state) {
        this.state = state;
        // STATE_CLEAR, the initial value, hides the button; any other state shows it.
        if (state == UploadStateView.STATE_CLEAR) {
            uploadButton.setVisibility(GONE);

        } else {
            uploadButton.setVisibility(VISIBLE);

        }
        // The button receives the new state even when it is hidden.
        uploadButton.setUploaderState(state, 0);
    }

    public void setUploadButtonClickListener(UploadButtonClickListener listener) {
        // The listener reads the state when the click happens, so later setState calls are
        // reflected in what it reports.
        uploadButton.setOnClickListener(v -> onUploadButtonClicked(listener, v));
    }

    public interface UploadButtonClickListener {
        void onButtonClicked(int state);
    }

}
