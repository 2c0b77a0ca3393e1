/*
 * Each node holds its wrapped object, its parent and the NLevelView that draws it; the expanded
 * flag starts false and changes only through toggle, which affects no other node.
 */
package com.syvarex.android;

import android.view.View;

import com.syvarex.android.interfaces.NLevelListItem;
import com.syvarex.android.interfaces.NLevelView;

/**
 * A node of a nested expandable list: wraps one object, knows its parent, and lets its
 * NLevelView build the row.
 */
public class NLevelItem implements NLevelListItem {
    private final Object wrappedObject;
    private final NLevelItem parent;
    private final NLevelView nLevelView;
    private boolean isExpanded = false;

    public NLevelItem(Object wrappedObject, NLevelItem parent, NLevelView nLevelView) {
        this.wrappedObject = wrappedObject;
        this.parent = parent;
        this.nLevelView = nLevelView;
    }

    public Object getWrappedObject() {
        return wrappedObject;
    }

    @Override
    public NLevelListItem getParent() {
        return parent;
    }

    @Override
    public View getView() {
        // Passes this node itself to the NLevelView, so the row can be built from the wrapped
        // object and the expanded state.
        return nLevelView.getView(this);
    }

    @Override
    public boolean isExpanded() {
        return isExpanded;
    }

    @Override
    public void toggle() {
        isExpanded = !isExpanded;
    }
}
