/*
 * A time slot held as a label and a value, built through the setters or read back from a Parcel.
 * CREATOR rebuilds items through the public Parcel constructor, which reads label then value, the
 * order writeToParcel writes them.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pre-order time slot: label is shown to the user, value is sent to the server. An empty
 * value stands for "as fast as possible".
 */
public class PreOrderDateItem implements Parcelable {
    public static final Creator<PreOrderDateItem> CREATOR = new Creator<PreOrderDateItem>() {
        @Override
        public PreOrderDateItem createFromParcel(Parcel source) {
            return new PreOrderDateItem(source);
        }

        @Override
        public PreOrderDateItem[] newArray(int size) {
            return new PreOrderDateItem[size];
        }
    };
    private String label;
    private String value;

    public PreOrderDateItem() {
    }

    public String getLabel() {
        return this.label;
    }

    public String getValue() {
        return this.value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.value);
    }

    /**
     * Both fields are strings, so swapping the read order on one side alone would swap label and
     * value without any error.
     */
    public PreOrderDateItem(Parcel in) {
        this.label = in.readString();
        this.value = in.readString();
    }
}
