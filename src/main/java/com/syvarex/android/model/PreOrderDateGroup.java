/*
 * Groups PreOrderDateItem entries under a weekday and a group name. Gson reads them from the JSON
 * keys intervals, weekday and name, and the group is passed between components as a Parcelable.
 * Parcelling writes the name, then the weekday, then the item list, and the Parcel constructor
 * reads them back in that order.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PreOrderDateGroup implements Parcelable {
    public static final Creator<PreOrderDateGroup> CREATOR = new Creator<PreOrderDateGroup>() {
        @Override
        public PreOrderDateGroup createFromParcel(Parcel source) {
            return new PreOrderDateGroup(source);
        }

        @Override
        public PreOrderDateGroup[] newArray(int size) {
            return new PreOrderDateGroup[size];
        }
    };
    @SerializedName("intervals")
    private ArrayList<PreOrderDateItem> preOrderDateItems;
    @SerializedName("weekday")
    private String weekDay;
    @SerializedName("name")
    private String groupName;

    public PreOrderDateGroup() {
    }

    public String getGroupName() {
        return this.groupName;
    }

    public ArrayList<PreOrderDateItem> getPreOrderDateItems() {
        return this.preOrderDateItems;
    }

    public String getWeekDay() {
        return this.weekDay;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPreOrderDateItems(ArrayList<PreOrderDateItem> preOrderDateItems) {
        this.preOrderDateItems = preOrderDateItems;
    }

    public void setWeekDay(String weekDay) {
        this.weekDay = weekDay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupName);
        dest.writeString(this.weekDay);
        dest.writeTypedList(this.preOrderDateItems);
    }

    public PreOrderDateGroup(Parcel in) {
        this.groupName = in.readString();
        this.weekDay = in.readString();
        // A null list written by writeTypedList reads back as null here, not as an empty list.
        this.preOrderDateItems = in.createTypedArrayList(PreOrderDateItem.CREATOR);
    }
}
