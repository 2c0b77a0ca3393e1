/*
 * Contract for a tree-list node: parent link, row view, expand state and toggle.
 */
package com.syvarex.android.interfaces;

import android.view.View;

public interface NLevelListItem {
    NLevelListItem getParent();

    View getView();

    boolean isExpanded();

    void toggle();
}
