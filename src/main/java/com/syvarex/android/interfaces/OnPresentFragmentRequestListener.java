/*
 * Declares callbacks for presenting a fragment with a title and a parent, and for reporting a
 * login.
 */
package com.syvarex.android.interfaces;

import androidx.fragment.app.Fragment;

public interface OnPresentFragmentRequestListener {
    void onPresentFragmentRequest(Fragment fragment, String title, Fragment parentFragment);

    void onUserLoggedIn(Fragment parentFragment);
}
