package com.syvarex.android.persiandate;

import java.util.GregorianCalendar;

/**
 * A Gregorian calendar that also gives its local date on the Persian (solar hijri) calendar.
 */
public class PersianCalendar extends GregorianCalendar {

    /**
     * Julian day 0 in Unix milliseconds, and the length of a day.
     */
    private static final long MILLIS_JULIAN_EPOCH = -210866803200000L;
    private static final long MILLIS_OF_A_DAY = 86400000L;

    private static final String[] PERSIAN_WEEK_DAYS = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};

    private int persianYear;
    private int persianMonth;
    private int persianDay;

    public PersianCalendar(long millis) {
        setTimeInMillis(millis);
        long localMillis = millis + getTimeZone().getOffset(millis);
        long persian = PersianCalendarUtils.julianToPersian((long) Math.floor((double) (localMillis - MILLIS_JULIAN_EPOCH) / MILLIS_OF_A_DAY));
        long year = persian >> 16;
        persianYear = (int) (year > 0 ? year : year - 1);
        persianMonth = (int) ((persian & 0xff00) >> 8);
        persianDay = (int) (persian & 0xff);
    }

    public int getPersianYear() {
        return persianYear;
    }

    /**
     * 1 for Farvardin to 12 for Esfand.
     */
    public int getPersianMonth() {
        return persianMonth + 1;
    }

    public int getPersianDay() {
        return persianDay;
    }

    /**
     * The Persian week starts on Saturday.
     */
    public String getPersianWeekDayName() {
        return PERSIAN_WEEK_DAYS[get(DAY_OF_WEEK) % 7];
    }
}
