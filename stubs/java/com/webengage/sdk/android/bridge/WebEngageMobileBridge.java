/*
 * Stand-in for the WebEngage SDK's JavaScript bridge (see WebEngage). The app only registers it
 * with its web view; the stand-in offers the page no calls.
 */
package com.webengage.sdk.android.bridge;

import android.content.Context;

public class WebEngageMobileBridge {

    public WebEngageMobileBridge(Context context) {
    }
}
