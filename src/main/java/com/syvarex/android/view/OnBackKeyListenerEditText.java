/*
 * An EditText that notifies a listener when the back key arrives, before the input method handles
 * it, and then lets normal handling continue.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.syvarex.android.interfaces.OnEditTextBackListener;

public class OnBackKeyListenerEditText extends AppCompatEditText {
    public OnEditTextBackListener onEditTextBackListener;

    public OnBackKeyListenerEditText(Context context) {
        super(context);
    }

    public OnBackKeyListenerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnBackKeyListenerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnEditTextBackListener getOnEditTextBackListener() {
        return onEditTextBackListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Reads the key code from the event rather than the keyCode argument. The action is not
        // checked, so one press calls onBack for both its down and up events.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (onEditTextBackListener != null) {
                onEditTextBackListener.onBack();
            }

        }
        // The event is always passed to super, so the default pre-IME handling still runs and the
        // listener cannot consume the key.
        return super.onKeyPreIme(keyCode, event);

    }

    public void setOnEditTextBackListener(OnEditTextBackListener onEditTextBackListener) {
        this.onEditTextBackListener = onEditTextBackListener;
    }
}
