/*
 * Declares a callback that receives the inbox message that was clicked.
 */
package com.syvarex.android.interfaces;

import com.syvarex.android.model.InboxMessage;

public interface OnInboxMessageClickListener {

     void onMessageClick(InboxMessage data);
}
