/*
 * ShowcaseView builder with one extra option: install a PlatesShowCaseDrawer of the given radius,
 * returning the builder for chaining.
 */
package com.syvarex.android.utils;

import android.app.Activity;

import com.github.amlcurran.showcaseview.ShowcaseView;

public class CustomShowCaseDrawerBuilder extends ShowcaseView.Builder {
    public CustomShowCaseDrawerBuilder(Activity activity) {
        super(activity);
    }

    public ShowcaseView.Builder withCustomShowCaseSize(int radius) {
        return setShowcaseDrawer(new PlatesShowCaseDrawer(radius));
    }
}
