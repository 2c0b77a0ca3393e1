/*
 * Yes/no dialog that the user cannot cancel, with an optional "do not show again" toggle. The
 * constructors only store the text and callbacks, and onCreate inflates confirm_dialog and wires
 * the views. Either button dismisses the dialog, passes the toggle state to the checkbox listener
 * if there is one, then calls the matching Function method. show() is overridden so that a failure
 * to attach the window is printed instead of thrown.
 */
package com.syvarex.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.syvarex.android.R;
import com.syvarex.android.view.LocaleAwareTextView;

public class ConfirmDialog extends Dialog {

    /**
     * The empty defaults mean the layout's own button labels stay unless a constructor supplies
     * text.
     */
    private String positiveButtonText = "";
    private String negativeButtonText = "";
    private String dialogText;

    private AppCompatButton yesButton;
    private AppCompatButton noButton;
    private LocaleAwareTextView messageView;
    /**
     * A non-null listener is what makes the toggle row visible and clickable in onCreate.
     */
    private OnCheckBoxChange checkBoxListener;
    /**
     * Flipped on each tap of the toggle row and reported once, when either button is pressed.
     */
    private boolean checked = false;
    private ImageView checkImage;
    private ViewGroup doNotShowAgainLayout;

    public interface Function {
        void onYes();

        /**
         * The empty default lets callers implement only onYes, so pressing No just closes the
         * dialog.
         */
        default void onNo() {
        }
    }

    public interface OnCheckBoxChange {
        void onChange(boolean isChecked);
    }

    private Function callback;

    /**
     * Leaves both label fields empty, so the buttons keep the labels from the layout.
     */
    public ConfirmDialog(Activity context, String dialogText, Function callback) {
        super(context);
        this.dialogText = dialogText;
        this.callback = callback;
    }

    public ConfirmDialog(Context context, String positiveButtonText, String negativeButtonText, String dialogText, Function callback) {
        super(context);
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.dialogText = dialogText;
        this.callback = callback;
    }

    public ConfirmDialog(Context context, String positiveButtonText, String negativeButtonText, String dialogText, Function callback, OnCheckBoxChange checkBoxListener) {
        super(context);
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.dialogText = dialogText;
        this.callback = callback;
        this.checkBoxListener = checkBoxListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, because Android only accepts window features before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.confirm_dialog);
        // The back key and outside taps do not close the dialog, so it closes through its buttons
        // or a dismiss from code.
        setCancelable(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageView = findViewById(R.id.txtErrorDialogText);
        noButton = findViewById(R.id.btnNo);
        yesButton = findViewById(R.id.btnYes);
        checkImage = findViewById(R.id.imgCheck);
        doNotShowAgainLayout = findViewById(R.id.lytDoNotShowAgain);
        // If either label is non-empty, both are set, so passing ("OK", "") gives the No button
        // empty text instead of its layout label.
        if (positiveButtonText.length() > 0 || negativeButtonText.length() > 0) {
            yesButton.setText(positiveButtonText);
            noButton.setText(negativeButtonText);
        }
        messageView.setText(dialogText);

        noButton.setOnClickListener(this::onNoClicked);
        yesButton.setOnClickListener(this::onYesClicked);
        if(checkBoxListener != null) {
            doNotShowAgainLayout.setVisibility(View.VISIBLE);
            doNotShowAgainLayout.setOnClickListener(this::onCheckClicked);
        }
    }

    /**
     * The order is dismiss, then the toggle state, then the callback, so a callback that opens
     * another dialog does so after this one has closed.
     */
    private void onNoClicked(View view) {
        dismiss();
        if(checkBoxListener != null)
            checkBoxListener.onChange(checked);
        callback.onNo();
    }

    private void onYesClicked(View view) {
        dismiss();
        if(checkBoxListener != null)
            checkBoxListener.onChange(checked);
        callback.onYes();
    }

    private void onCheckClicked(View view) {
        checked = !checked;
        // The tick image is the only visible record of the state, and it is kept in step with
        // checked on every tap.
        checkImage.setImageResource(checked ? R.drawable.svg_tick_on : R.drawable.svg_tick_off);
    }

    @Override
    public void show() {
        // An exception from showing the window (for example, when the owning activity has already
        // gone) is printed, and the dialog simply does not appear.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
