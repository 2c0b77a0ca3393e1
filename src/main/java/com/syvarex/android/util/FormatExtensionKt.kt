package com.syvarex.android.util

import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.persiandate.PersianCalendar

/**
 * The Persian date of this moment (milliseconds), as year/month/day in the app's digits.
 */
fun Long.convertDate(): String {
    val date = PersianCalendar(this)
    return NumberHelper.with().toPersianNumber("${date.persianYear}/${date.persianMonth}/${date.persianDay}")
}

@JvmName("convertDateOf")
fun convertDate(time: Long): String = time.convertDate()

/**
 * The first of the numbers in a phone field that holds several, one a line or separated by commas.
 */
fun String.getFirstPhone(): String {
    return trim().split(Regex("[,،\\n]+")).map { it.trim() }.firstOrNull { it.isNotEmpty() } ?: ""
}
