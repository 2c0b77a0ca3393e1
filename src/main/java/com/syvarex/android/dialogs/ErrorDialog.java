/*
 * A single-button message dialog that shows the given text and closes when its button is tapped.
 * It cannot be closed with back press or an outside tap. The button label and message are stored
 * by the constructor and applied in onCreate, once the layout exists.
 */
package com.syvarex.android.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import android.widget.Button;
import android.widget.TextView;
import com.syvarex.android.R;

public class ErrorDialog extends Dialog {
    private Button okButton;
    private TextView messageText;
    private String dialogText;
    private String buttonLabel;

    public ErrorDialog(Context context, String dialogText){
        super(context);
        this.dialogText=dialogText;
        // Without an explicit label, the button gets this fixed built-in text.
        this.buttonLabel="تایید";

    }
    public ErrorDialog(Context context, String dialogText, String buttonLabel){
        super(context);
        this.dialogText=dialogText;
        this.buttonLabel=buttonLabel;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.dialog_error);
        setCancelable(false);
        // Sets full screen width and content height, after the content view is in place.
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        messageText = (TextView) findViewById(R.id.txtErrorDialogText);
        okButton = (Button) findViewById(R.id.btnErrorDialog);
        // The views exist only after setContentView, so the labels are applied here and not in the
        // constructor.
        okButton.setText(buttonLabel);
        messageText.setText(dialogText);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // Exceptions thrown while showing are printed and swallowed instead of reaching the
        // caller.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
