/*
 * Converts between Persian calendar dates and Julian day numbers with integer arithmetic that
 * folds years into a 2820-year cycle, using floorMod so years before the base year still fold
 * correctly.
 */
package com.syvarex.android.utils;

public class PersianCalendarUtils {
    public static long persianToJulian(long persianYear, int month, int day) {
        long epbase = persianYear - 474;
        long epyear = 474 + floorMod(epbase, 2820);

        // Months are zero-based: months 0 to 5 add 31 days each and later ones 30, so month 7
        // starts at 30*7+6 = 216 = 186+30.
        return day + ((month < 7) ? (31 * month) : (30 * month + 6)) + (long) Math.floor((epyear * 682 - 110) / 2816D) + (epyear - 1) * 365 + (long) Math.floor(epbase / 2820D) * 1029983 + 1948320;
    }

    public static boolean isPersianLeapYear(int persianYear) {
        return (floorMod((38 + (floorMod(persianYear - 474, 2820) + 474)) * 682, 2816) < 682);
    }

    public static long julianToPersian(long julianDate) {
        long wjd, depoch, cjdn, ycycle, yday, year;
        int month, day;

        wjd = julianDate;
        depoch = wjd - persianToJulian(475, 0, 1);

        cjdn = floorMod(depoch, 1029983);

        ycycle = (cjdn != 1029982) ? ((long) Math.floor((2816 * cjdn + 1031337) / (1028522D))) : 2820;

        year = 474 + 2820 * (long) Math.floor(depoch / (1029983D)) + ycycle;
        yday = 1 + wjd - persianToJulian(year, 0, 1);
        // Past day 186 the 31-day months are done; for example yday 187 gives ceil(181/30)-1 = 6.
        month = (int) ((yday > 186) ? (Math.ceil((yday - 6) / 30D) - 1) : (Math.ceil(yday / 31D) - 1));
        day = (int) (wjd - (persianToJulian(year, month, 1) - 1));
        // Packs the date into one long with day in bits 0-7 and month in bits 8-15, so month 0 day
        // 1 of year Y is (Y<<16)|1.
        return (year << 16) | ((month << 8)) | (day);
    }

    /**
     * This is a floored modulo, always in [0, y) for positive y. For example, floorMod(-1, 2820) =
     * 2819, while floorMod(5, 2820) = 5.
     */
    public static long floorMod(double x, double y) {
        return (long) ((x - Math.floor((x / y)) * y));
    }
}
