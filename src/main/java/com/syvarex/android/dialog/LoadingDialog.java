/*
 * Builds its view in onCreate: an untitled, transparent window around a default ProgressBar that
 * neither Back nor an outside tap can close, so callers must dismiss it themselves.
 */
package com.syvarex.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A modal spinner shown while a screen waits for its data.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because Android accepts window features only before
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(new ProgressBar(getContext()));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void show() {
        // Showing over an activity whose window is gone throws; the error is printed and the
        // dialog stays hidden.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
