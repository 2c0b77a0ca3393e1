/*
 * Message dialog with a single button that the user cannot cancel. The message is rendered as
 * HTML, with plain text as the fallback. An optional "do not show again" toggle works as in
 * ConfirmDialog. Pressing the button reports the toggle state to the listener, calls the optional
 * Function and then dismisses. The constructors chain to the two-argument form, so the label
 * defaults to R.string.confirm unless one is given.
 */
package com.syvarex.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import com.syvarex.android.R;
import com.syvarex.android.view.LocaleAwareTextView;

public class ErrorDialog extends Dialog {

    private String dialogText;
    private String buttonLabel;

    private AppCompatButton confirmButton;
    private LocaleAwareTextView messageView;
    /**
     * Reuses ConfirmDialog's listener type, and a non-null value shows the toggle row.
     */
    private ConfirmDialog.OnCheckBoxChange checkBoxListener;

    private boolean checked = false;
    private ImageView checkImage;
    private ViewGroup doNotShowAgainLayout;
    /**
     * Null unless the four-argument constructor was used; onConfirmClicked checks for null before
     * calling it.
     */
    private Function callback;

    public ErrorDialog(Context context, String dialogText) {
        super(context);
        this.dialogText = dialogText;
        this.buttonLabel = context.getString(R.string.confirm);
    }

    public ErrorDialog(Context context, String dialogText, String buttonLabel) {
        super(context);
        this.dialogText = dialogText;
        this.buttonLabel = buttonLabel;
    }

    /**
     * Keeps the default confirm label and adds only the toggle listener.
     */
    public ErrorDialog(Context context, String dialogText, ConfirmDialog.OnCheckBoxChange checkBoxListener) {
        this(context, dialogText);
        this.checkBoxListener = checkBoxListener;
    }

    /**
     * The chained call sets the text and the default label first, and the given label then
     * replaces that default.
     */
    public ErrorDialog(Context context, String dialogText, String buttonLabel, Function callback) {
        this(context, dialogText);
        this.callback = callback;
        this.buttonLabel = buttonLabel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_error);
        setCancelable(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        doNotShowAgainLayout = findViewById(R.id.lytDoNotShowAgain);
        checkImage = findViewById(R.id.imgCheck);
        messageView = findViewById(R.id.txtErrorDialogText);
        confirmButton = findViewById(R.id.btnErrorDialog);
        confirmButton.setText(buttonLabel);

        try {
            // Html.fromHtml parses tags in the message; if it throws, the raw string is shown with
            // any tags as literal text.
            messageView.setText(Html.fromHtml(dialogText));
        } catch (Exception e) {
            e.printStackTrace();
            messageView.setText(dialogText);
        }

        confirmButton.setOnClickListener(this::onConfirmClicked);
        if(checkBoxListener != null) {
            doNotShowAgainLayout.setVisibility(View.VISIBLE);
            doNotShowAgainLayout.setOnClickListener(this::onCheckClicked);
        }
    }

    /**
     * Unlike ConfirmDialog, the listener and callback run before dismiss, while the dialog is
     * still showing.
     */
    private void onConfirmClicked(View v) {
        if(checkBoxListener != null)
            checkBoxListener.onChange(checked);
        if (callback != null) callback.onTapped();
        dismiss();
    }

    private void onCheckClicked(View view) {
        checked = !checked;
        // The tick image is swapped to match the new state on every tap.
        checkImage.setImageResource(checked ? R.drawable.svg_tick_on : R.drawable.svg_tick_off);
    }

    @Override
    public void show() {
        try {
            // A failure to attach the window is printed, so the caller continues and no dialog
            // appears.
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-button counterpart of ConfirmDialog.Function, called when the confirm button is
     * pressed.
     */
    public interface Function {
        void onTapped();
    }
}
