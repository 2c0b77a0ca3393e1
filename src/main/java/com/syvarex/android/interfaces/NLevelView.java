/*
 * Builds the View shown for one NLevelItem node of a tree list.
 */
package com.syvarex.android.interfaces;

import android.view.View;

import com.syvarex.android.NLevelItem;

public interface NLevelView {
    View getView(NLevelItem node);
}
