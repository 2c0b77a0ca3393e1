/*
 * Formats numbers for display and converts digits between English, Persian and Arabic forms. A
 * lazily created singleton obtained through with() holds the formats. Its constructor also assigns
 * the static integerFormat, so that field stays null until with() first runs. toPersianNumber
 * writes Persian digits only when the app locale is "fa"; otherwise it normalizes to English
 * digits, and null or empty text becomes "".
 */
package com.syvarex.android.helper;

import com.syvarex.android.MyApplication;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberHelper {
    public static NumberHelper instance = null;

    /**
     * The tables are read together by index: entry i of one table is replaced by entry i of
     * another.
     */
    public static String[] arabicDigits = {"٠", "١", "٢", "٣", "٤", "٥", "٦", "٧", "٨", "٩", "،"};
    public static String[] persianDigits = {"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹", "،"};
    public static String[] englishDigits = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "٫"};


    public static DecimalFormat integerFormat;
    public final DecimalFormat decimalFormat;

    public static synchronized NumberHelper with() {
        if (instance == null) {
            instance = new NumberHelper();
        }
        return instance;
    }

    private NumberHelper() {
        decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        integerFormat = new DecimalFormat("###,###,###,###,###");

        StringBuilder mask = new StringBuilder("0.");
        // A precision of zero or less falls back to 10 fraction digits. With a precision of 6 the
        // pattern is "0.######", so 35.7 formats as "35.7" and at least one integer digit is
        // always shown.
        int fractionDigits = MyApplication.LocationPrecision > 0 ? MyApplication.LocationPrecision : 10;
        for (int counter = 0; counter < fractionDigits; counter++) {
            mask.append("#");
        }
        decimalFormat.applyPattern(mask.toString());
    }

    public static int positiveDifference(int a, int b){
        return Math.max(a - b, 0);
    }

    public String format(int number){
        // Groups digits in threes using the default locale's separator: 1234567 becomes 1,234,567.
        return integerFormat.format(number);
    }

    public String formatPosition(double input) {
        return decimalFormat.format(input);
    }

    public String formattedPersianNumber(int number) {
        return toPersianNumber(format(number));
    }

    public String formattedPersianNumber(String number) {
        // Integer.parseInt throws NumberFormatException for text that is not an int.
        return formattedPersianNumber(Integer.parseInt(number));
    }

    public String toEnglishNumber(String input) {
        if (!ValidatorHelper.isValidString(input))
            return "";
        for (int i = 0; i < persianDigits.length; i++) {
            // replaceAll takes a regular expression, which works here because each entry is a
            // single character with no special regex meaning. Persian and Arabic digits both map
            // to the same English digit.
            input = input.replaceAll(persianDigits[i], englishDigits[i]).replaceAll(arabicDigits[i], englishDigits[i]);
        }
        return input;
    }

    public String toPersianNumber(String input) {
        String locale = ApplicationUtility.with().getLocale();
        if (locale == null || !locale.equals("fa")) {
            return toEnglishNumber(input);
        }
        if (!ValidatorHelper.isValidString(input))
            return "";
        for (int i = 0; i < englishDigits.length; i++) {
            input = input.replaceAll(englishDigits[i], persianDigits[i]);
        }
        return input;
    }

    public static long computePositiveLongIdFromInt(int negativeIdRes){
        if (negativeIdRes < 0){
            // The cast to long comes before the additions so the sum cannot overflow int: -1 gives
            // 2147483648, and Integer.MIN_VALUE gives 1.
            return negativeIdRes + (long) Integer.MAX_VALUE + 2L;
        }
        return negativeIdRes;
    }

    public static String convertToEnglishNumber(String input) {
        return with().toEnglishNumber(input);
    }

    /**
     * A percentage without a needless fraction: 15.0 gives "15", 12.5 gives "12.5".
     */
    public static String percentFormatter(double percent) {
        return new DecimalFormat("#.##", new java.text.DecimalFormatSymbols(Locale.ENGLISH)).format(percent);
    }

    /**
     * Two-digit hours and minutes, "09:05".
     */
    public static String getHHMMFormat(int hours, int minutes) {
        return with().toPersianNumber(String.format(Locale.ENGLISH, "%02d:%02d", hours, minutes));
    }

    /**
     * Moves a leading minus sign to the end, where a right-to-left text reads it before the
     * number: "-1,200" becomes "1,200-".
     */
    public String changeMinusPosition(String input) {
        if (input != null && input.startsWith("-"))
            return input.substring(1) + "-";
        return input;
    }
}
