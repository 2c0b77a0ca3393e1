/*
 * Declares callbacks for picking a comment, starting a new one, or hiding the picker.
 */
package com.syvarex.android.interfaces;

public interface OnCommentPickerButtonsClickListener {

     void onHideCommentPickerRequest(boolean isBackPress);

     void onNewCommentButtonClick();

     void onPickComment(String comment);
}
