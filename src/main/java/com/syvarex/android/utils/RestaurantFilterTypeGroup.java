/*
 * A titled group of filter items for an expandable list, adding a value and a single-choice flag
 * to what ExpandableGroup keeps.
 */
package com.syvarex.android.utils;

import android.os.Parcel;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public class RestaurantFilterTypeGroup extends ExpandableGroup<RestaurantFilterItem> {
    private String value;
    private String title;
    private boolean singleChoice;


    public RestaurantFilterTypeGroup(String _value, String _title,boolean isSingleChoice, List<RestaurantFilterItem> items) {
        // The title also goes to ExpandableGroup; setName later changes only this class's copy.
        super(_title, items);
        this.value = _value;
        this.title = _title;
        this.singleChoice = isSingleChoice;
    }

    /**
     * Only the base class reads from the parcel, so value and title stay null and singleChoice
     * false.
     */
    protected RestaurantFilterTypeGroup(Parcel in) {
        super(in);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return title;
    }

    public void setName(String name) {
        this.title = name;
    }

    public boolean isSingleChoice() {
        return singleChoice;
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }
}
