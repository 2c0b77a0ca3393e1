/*
 * A blocking yes/no dialog that shows a message and, when either button is tapped, calls the
 * matching method of the Function callback and then dismisses itself. The constructors only store
 * values. The views are looked up and wired in onCreate, which runs when the dialog is first
 * shown. When an OnCheckBoxChange listener is supplied, a "do not show again" row is made visible.
 * Tapping the row flips a flag, and the flag's final value is reported to the listener before
 * either callback runs.
 */
package com.syvarex.android.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.hollowsoft.library.fontdroid.Button;
import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.R;

public class ConfirmDialog extends Dialog {
    private Button positiveButton;
    private Button negativeButton;
    private TextView titleText;
    /**
     * Empty defaults keep the layout's own button labels unless a constructor supplies text;
     * onCreate checks the length before overwriting.
     */
    private String positiveButtonText = "";
    private String negativeButtonText = "";
    private String dialogText;
    private ImageView checkImage;
    private Function callback;
    private ViewGroup doNotShowAgainLayout;
    private OnCheckBoxChange checkBoxListener;
    /**
     * Flipped by each tap on the row and only passed to the listener; it is not saved here.
     */
    private boolean doNotShowAgainChecked = false;

    /**
     * This constructor leaves both labels empty, so the layout's labels stay, and it sets no
     * checkbox listener, so the row stays hidden.
     */
    public ConfirmDialog(Activity context, String dialogText, Function callback){
        super(context);
        this.dialogText = dialogText;
        this.callback = callback;
    }

    public ConfirmDialog(Context context, String positiveButtonText, String negativeButtonText, String dialogText, Function callback){
        super(context);
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.dialogText = dialogText;
        this.callback = callback;
    }

    public ConfirmDialog(Context context, String positiveButtonText, String negativeButtonText, String dialogText, Function callback, OnCheckBoxChange listener){
        super(context);
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
        this.dialogText = dialogText;
        this.callback = callback;
        this.checkBoxListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, so this call has to stay above
        // it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.confirm_dialog);
        // Together with the outside-touch setting, this means back press and outside taps do
        // nothing; the dialog closes only through its buttons.
        setCancelable(false);
        // Runs after setContentView so the window spans the screen width and takes only the height
        // of its content.
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        titleText = (TextView) findViewById(R.id.txtErrorDialogText);
        negativeButton = (Button) findViewById(R.id.btnNo);
        positiveButton = (Button) findViewById(R.id.btnYes);

        checkImage = (ImageView) findViewById(R.id.imgCheck);
        doNotShowAgainLayout = (ViewGroup) findViewById(R.id.lytDoNotShowAgain);

        // If either label is non-empty, both are written, so passing "Yes" and "" leaves the no
        // button blank instead of keeping its layout label.
        if (positiveButtonText.length() > 0 || negativeButtonText.length() > 0) {
            positiveButton.setText(positiveButtonText);
            negativeButton.setText(negativeButtonText);
        }

        titleText.setText(dialogText);

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox state is reported first, so the listener hears it whichever answer
                // is chosen.
                if(checkBoxListener != null){
                    checkBoxListener.onChange(doNotShowAgainChecked);
                }

                callback.onNo();
                dismiss();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkBoxListener != null){
                    checkBoxListener.onChange(doNotShowAgainChecked);
                }

                callback.onYes();
                dismiss();
            }
        });

        // Without a listener the row keeps the visibility set in the layout and gets no click
        // handler.
        if(checkBoxListener != null){
            doNotShowAgainLayout.setVisibility(View.VISIBLE);

            doNotShowAgainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doNotShowAgainChecked = !doNotShowAgainChecked;
                    // Keeps the tick image in step with the flag after each toggle.
                    checkImage.setImageResource(doNotShowAgainChecked ? R.drawable.ic_tick_on : R.drawable.ic_tick_off);
                }
            });
        }
    }

    @Override
    public void show() {
        // Any exception from showing is printed and swallowed, so the caller never receives it.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once per button tap with the current checkbox state.
     */
    public interface OnCheckBoxChange {
        void onChange(boolean checked);
    }

    /**
     * Exactly one of these runs per dialog, from whichever button is tapped first.
     */
    public interface Function {
        void onYes();
        void onNo();
    }
}
