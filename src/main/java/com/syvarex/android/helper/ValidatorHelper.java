package com.syvarex.android.helper;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidatorHelper {

    public static boolean isValidString(String input) {
        // Whitespace-only strings count as valid.
        return input != null && !input.isEmpty();
    }

    public static int listSize(List list){
        // A null list counts as empty.
        if (list == null)
            return 0;
        return list.size();
    }

    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * A cell phone number: 09 and nine digits, also written without the leading zero or with +98
     * or 0098 in its place. Persian and Arabic digits count as digits.
     */
    public static boolean isValidCellphone(String input) {
        if (!isValidString(input))
            return false;
        return NumberHelper.with().toEnglishNumber(input.trim()).matches("(\\+98|0098|0)?9\\d{9}");
    }

    /**
     * A phone number of any kind: 8 to 14 digits, an optional leading +.
     */
    public static boolean isValidPhoneNumber(String input) {
        if (!isValidString(input))
            return false;
        return NumberHelper.with().toEnglishNumber(input.trim()).matches("\\+?\\d{8,14}");
    }

    public static boolean isValidEmail(String input) {
        return isValidString(input) && android.util.Patterns.EMAIL_ADDRESS.matcher(input.trim()).matches();
    }

    /**
     * The number in the text, or the fallback when it holds none.
     */
    public static int tryParse(String input, int fallback) {
        if (!isValidString(input))
            return fallback;
        try {
            return Integer.parseInt(NumberHelper.with().toEnglishNumber(input.trim()));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * The verification code of an SMS: its first run of 4 to 6 digits, or "" when it has none.
     */
    public static String extractCodeFromSMS(String sms) {
        if (!isValidString(sms))
            return "";
        Matcher matcher = Pattern.compile("\\d{4,6}").matcher(NumberHelper.with().toEnglishNumber(sms));
        return matcher.find() ? matcher.group() : "";
    }
}
