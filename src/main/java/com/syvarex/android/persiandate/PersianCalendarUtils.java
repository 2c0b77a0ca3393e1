/*
 * Converts between a Persian year, zero-based month and day and a day count using floored
 * remainders. persianToJulian adds up year, month and day offsets, and julianToPersian reverses it
 * by estimating the year first, then finding month and day with further persianToJulian calls.
 */
package com.syvarex.android.persiandate;

public class PersianCalendarUtils {
    /**
     * The floored remainder in [0, b) for positive b, unlike Java's %. For example,
     * floorMod(-1, 2820) = -1 - 2820 * floor(-1/2820) = 2819.
     */
    public static long floorMod(double a, double b) {
        return (long) (a - b * Math.floor(a / b));
    }

    /**
     * Traced for year 474: proleptic is 474, x becomes 512 * 682 = 349184, an exact multiple of
     * 2816, so the remainder 0 is below 682 and the result is true.
     */
    public static boolean isPersianLeapYear(int year) {
        long proleptic = 474 + floorMod(year - 474, 2820);
        double x = ((double) proleptic) + 38D;
        x = 682D * x;
        x = floorMod(x, 2816D);
        return x < 682D;
    }

    public static long julianToPersian(long julianDay) {

        //calculating the days passed since the first day of year 475 in jalali
        double j = julianDay - persianToJulian(475L, 0, 1);

        //calculating the year in jalali
        long cl = floorMod(j, 1029983D);
        long year;
        if (cl == 1029982L) {
            year = 2820;
        } else {
            year = (long) Math.floor((2816D * (double) (cl) + 1031337D) / 1028522D);
        }
        year += 474 + ((long) Math.floor(j / 1029983D)) * 2820;
        double md = (julianDay + 1) - persianToJulian(year, 0, 1);
        int month = (int) (Math.ceil((md > 186 ? md - 6 : md) / (md > 186 ? 30d : 31d)) - 1);
        int day = (int) (julianDay - (persianToJulian(year, month, 1) - 1));
        // Packs the result with the year above bit 16, the month in bits 8 to 15 and the day below
        // that, so year 1400, month 0, day 1 becomes 1400 * 65536 + 1.
        return (year << 16) | (month << 8) | day;
    }

    public static long persianToJulian(long year, int month, int day) {
        return 1948320 + (floorMod(year - 474, 2820) + 474 - 1) * 365L + ((long) Math.floor((682D * (floorMod(year - 474, 2820) + 474) - 110) / 2816D)) + (month < 7 ? month * 31 : month * 30 + 6) + day + ((long) Math.floor((year - 474) / 2820D)) * 1029983L;
    }
}
