/*
 * Stand-in for the payment SDK's generated resource class (the SDK is not served by any
 * registry): its resources are the app's, so the ids are the app's own.
 */
package com.cyvirel.sdk;

public final class R {

    public static final class drawable {
        public static final int asanpardakht_ic_bank_empty = com.syvarex.android.R.drawable.asanpardakht_ic_bank_empty;
    }
}
