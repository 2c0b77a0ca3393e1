/*
 * Declares callbacks for accepting a verification code, resending it, or hiding the view.
 */
package com.syvarex.android.interfaces;

public interface OnCodeVerifyFragmentButtonClickListener {
    void onCodeVerifyFragmentAcceptButtonClicked(String verifyCode);
    void onCodeVerifyFragmentResendButtonClicked();
    void onCodeVerifyFragmentHideButtonClicked();
}
