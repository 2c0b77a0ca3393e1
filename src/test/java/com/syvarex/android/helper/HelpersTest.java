/*
 * Checks helpers with fixed inputs: cellphone validation, SMS code extraction, number parsing,
 * Persian calendar conversion, paging arithmetic and minus-sign placement. SecurePreferences is
 * the only part that needs the Robolectric application, which it uses for its SharedPreferences.
 */
package com.syvarex.android.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.persiandate.PersianCalendar;
import com.syvarex.android.util.Utils;
import com.syvarex.android.utils.SecurePreferences;

import java.util.GregorianCalendar;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void cellphoneNumbersInAnyDigitsAndPrefix() {
        assertTrue(ValidatorHelper.isValidCellphone("09121234567"));
        // Persian digits are accepted the same as ASCII digits.
        assertTrue(ValidatorHelper.isValidCellphone("۰۹۱۲۱۲۳۴۵۶۷"));
        // The +98 form is accepted as well as the leading 0.
        assertTrue(ValidatorHelper.isValidCellphone("+989121234567"));
        // Ten digits are too short.
        assertFalse(ValidatorHelper.isValidCellphone("0912123456"));
        // An 021 number is rejected even though it has eleven digits.
        assertFalse(ValidatorHelper.isValidCellphone("02112345678"));
    }

    @Test
    public void smsCodeAndParsing() {
        // The Persian digits in the text come back as the ASCII code 4821.
        assertEquals("4821", ValidatorHelper.extractCodeFromSMS("کد ورود شما: ۴۸۲۱"));
        // Text without a code gives an empty string, not null.
        assertEquals("", ValidatorHelper.extractCodeFromSMS("no code"));
        assertEquals(7, ValidatorHelper.tryParse("7", 0));
        // An unparseable string returns the given default.
        assertEquals(0, ValidatorHelper.tryParse("x7", 0));
    }

    @Test
    public void nowruzIsTheFirstDayOfThePersianYear() {
        // GregorianCalendar months start at 0, so month 2 is March and the date is 20 March 2024
        // at noon.
        PersianCalendar date = new PersianCalendar(new GregorianCalendar(2024, 2, 20, 12, 0).getTimeInMillis());
        assertEquals(1403, date.getPersianYear());
        assertEquals(1, date.getPersianMonth());
        assertEquals(1, date.getPersianDay());
        assertEquals("چهارشنبه", date.getPersianWeekDayName());
    }

    @Test
    public void pagesAndMinusSign() {
        // 25 items in pages of 12 give 12 + 12 + 1, which is 3 pages.
        assertEquals(3, Utils.computePageCount(25, 12));
        assertTrue(Utils.isLastPage(12, 2, 30));
        assertFalse(Utils.isLastPage(12, 1, 30));
        // The minus moves from the front to the end, and the grouping comma is kept.
        assertEquals("1,200-", NumberHelper.with().changeMinusPosition("-1,200"));
    }

    @Test
    public void securePreferencesStoreEqualValuesDifferentlyAndStillReadOlderOnes() {
        Context context = RuntimeEnvironment.getApplication();
        SecurePreferences preferences = new SecurePreferences(context, "secure", "secret", true);
        preferences.put("a", "same");
        preferences.put("b", "same");
        // Both keys hold "same", yet the file stores two different strings, so the set of stored
        // values has size 2.
        assertEquals(2, new HashSet<>(context.getSharedPreferences("secure", Context.MODE_PRIVATE).getAll().values()).size());
        assertEquals("same", preferences.getString("a"));
        assertEquals("same", preferences.getString("b"));

        // a value stored before each value kept its own IV
        context.getSharedPreferences("secure-before", Context.MODE_PRIVATE).edit().putString("k", "rVQ9LoD5rQpEYvAp8baX/w==").commit();
        // The value was written straight into the file, bypassing put(). getString must therefore
        // read the older stored form.
        assertEquals("stored before", new SecurePreferences(context, "secure-before", "secret", false).getString("k"));
    }
}
