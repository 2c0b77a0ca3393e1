package com.syvarex.android.db;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room type converters that store a Date as its millisecond time in a long column and read it
 * back.
 */
public class DateConverter {
    // -1 stands for a null date
    @TypeConverter
    public static Date longToDate(long value) {
        // A real date at -1 ms would read back as null.
        return value == -1L ? null : new Date(value);
    }
    @TypeConverter
    public static long dateToLong(Date date) {
        return date == null ? -1L : date.getTime();
    }
}
