package com.syvarex.android.Helper;

import android.content.Context;

/**
 * Converts density-independent pixels to whole screen pixels.
 */
public class MetricHelper {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
