/*
 * A schedule entry made of a type, start and stop hour strings, an all-day flag and a weekday
 * number, carried through Parcels in a fixed field order. getDayName turns the weekday number into
 * a localized day name from string resources. Both hours are kept as strings with no parsing or
 * checks.
 */
package com.syvarex.android.model;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.syvarex.android.R;

public class Schedule implements Parcelable {

    public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel in) {
            return new Schedule(in);
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };
    private int type;
    private String startHour;
    private boolean allDay;
    private int weekday;
    private String stopHour;

    public Schedule() {
    }

    /**
     * Builds the week starting on Saturday and indexes it with weekday minus one, so 1 gives
     * Saturday, 2 gives Sunday and 7 gives Friday. A weekday of 0, which is the default, or one
     * above 7 throws ArrayIndexOutOfBoundsException.
     */
    public String getDayName(Resources resources) {
        String[] weeks = new String[]{resources.getString(R.string.Saturday),
                resources.getString(R.string.Sunday),
                resources.getString(R.string.Monday),
                resources.getString(R.string.Tuesday),
                resources.getString(R.string.Wednesday),
                resources.getString(R.string.Thursday),
                resources.getString(R.string.Friday)};
        return weeks[weekday - 1];
    }

    public String getStartHour() {
        return startHour;
    }

    public String getStopHour() {
        return stopHour;
    }

    public int getType() {
        return type;
    }

    public int getWeekday() {
        return weekday;
    }

    /**
     * Delegates to Object's identity hash, and equals is not overridden, so two Schedules with the
     * same fields are still different keys in a HashSet.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public void setStartHour(String startHour) {
        this.startHour = startHour;
    }

    public void setStopHour(String stopHour) {
        this.stopHour = stopHour;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes type, startHour, allDay as a byte (1 or 0), weekday and stopHour; the Parcel
     * constructor reads them back in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.startHour);
        dest.writeByte(this.allDay ? (byte) 1 : (byte) 0);
        dest.writeInt(this.weekday);
        dest.writeString(this.stopHour);
    }

    public Schedule(Parcel in) {
        this.type = in.readInt();
        this.startHour = in.readString();
        this.allDay = in.readByte() != 0;
        this.weekday = in.readInt();
        this.stopHour = in.readString();
    }
}
