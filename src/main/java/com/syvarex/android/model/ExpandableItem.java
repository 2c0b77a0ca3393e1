package com.syvarex.android.Model;

/**
 * One checkable row of an expandable filter list: an id and the label shown.
 */
public class ExpandableItem {
    private int id;
    private String label;

    public ExpandableItem(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
