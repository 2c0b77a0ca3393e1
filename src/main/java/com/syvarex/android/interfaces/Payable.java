/*
 * Declares a pay action that is given an Activity to run with.
 */
package com.syvarex.android.interfaces;

import android.app.Activity;

public interface Payable {
    void pay(Activity activity);
}
