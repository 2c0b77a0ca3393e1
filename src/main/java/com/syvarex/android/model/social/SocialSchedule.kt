/*
 * Holds one weekly schedule entry whose start and stop values are read as seconds past UTC
 * midnight. The companion helpers pick out the entries for one weekday, join them into a display
 * string, and convert between UTC seconds and local HH:MM using the device's current time-zone
 * offset. setTodayScheduleIntoTextView chains these steps: it finds today's weekday, filters to
 * that day, builds the text and sets it on the view.
 */
package com.syvarex.android.model.social

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.gson.annotations.SerializedName
import com.syvarex.android.R
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.helper.ValidatorHelper
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone

data class SocialSchedule(
        @SerializedName("week_day") val weekday: Int,
        @SerializedName("all_day") val allDay: Boolean,
        @SerializedName("start_hour") val startHour: Int,
        @SerializedName("stop_hour") val stopHour: Int,
        val type: String
) {
    companion object {

        private const val SECONDS_IN_DAY: Int = 24 * 60 * 60

        /**
         * Remaps Calendar's Sunday=1 to Saturday=7 numbering so that Saturday is 1 and Friday is
         * 7. For example, Saturday gives 7 % 7 + 1 = 1 and Sunday gives 1 % 7 + 1 = 2.
         */
        private fun getTodayWeekday(): Int {
            return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) % 7) + 1
        }

        /**
         * Compares a zero-based weekdayIndex against the one-based weekday field and keeps
         * matching entries in list order. A null list gives an empty result.
         */
        fun getWeekdaySchedule(schedules: ArrayList<SocialSchedule>?, weekdayIndex: Int): ArrayList<SocialSchedule> {
            val daysSchedule = ArrayList<SocialSchedule>()
            schedules?.let { nonNullSchedules ->
                for (schedule in nonNullSchedules) {
                    if ((schedule.weekday - 1) == weekdayIndex) {
                        daysSchedule.add(schedule)
                    }
                }
            }
            return daysSchedule
        }

        fun setTodayScheduleIntoTextView(schedules: ArrayList<SocialSchedule>?, txtScheduleDetails: TextView) {
            if (ValidatorHelper.listSize(schedules) > 0) {
                txtScheduleDetails.visibility = View.VISIBLE
                // Subtracting 1 gives the zero-based index that getWeekdaySchedule expects. If no
                // entry matches today, the view stays visible and its text is built from an empty
                // list.
                val todaySchedule: ArrayList<SocialSchedule> = getWeekdaySchedule(schedules, getTodayWeekday() - 1)
                txtScheduleDetails.text = getScheduleText(todaySchedule, txtScheduleDetails.context)
            } else {
                txtScheduleDetails.visibility = View.GONE
            }
        }

        /**
         * Formats each entry's start and stop through the fromToWithUnderline resource and joins
         * the entries with the spaced comma resource. The whole string is then passed through
         * NumberHelper.
         */
        fun getScheduleText(schedules: ArrayList<SocialSchedule>, context: Context): String {
            var scheduleText = ""
            for (schedule in schedules) {
                if (scheduleText.isNotEmpty()) {
                    scheduleText += " " + context.getString(R.string.comma) + " "
                }
                scheduleText += String.format(
                        context.getString(R.string.fromToWithUnderline),
                        getHHMMFormat(schedule.startHour), getHHMMFormat(schedule.stopHour))
            }
            return NumberHelper.with().toPersianNumber(scheduleText)
        }

        // Converts seconds since UTC midnight into a local-time HH:MM string.
        private fun getHHMMFormat(utcSeconds: Int): String {
            // Uses the offset in effect right now, not the offset on the scheduled day.
            val utcOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
            val localSeconds = utcSeconds + utcOffset
            // Wraps above a full day and below zero; exactly 86400 stays and reads as 24:00. At UTC+3:30
            // (12600), 75600 becomes 88200, then 1800, shown as 00:30.
            val wrappedSeconds: Int = if (localSeconds > SECONDS_IN_DAY) {
                localSeconds - SECONDS_IN_DAY
            } else if (localSeconds < 0) {
                localSeconds + SECONDS_IN_DAY
            } else {
                localSeconds
            }
            val hoursPart: Int = wrappedSeconds / 3600
            // Seconds under a full minute are dropped, so 1830 gives 00:30.
            val minsPart: Int = (wrappedSeconds - (hoursPart * 3600)) / 60
            return NumberHelper.getHHMMFormat(hoursPart, minsPart)
        }

        /**
         * Reverses getHHMMFormat and wraps the result into 0..86399. At UTC+3:30, 02:00 gives 7200
         * - 12600 = -5400, which wraps to 81000.
         */
        fun getSecondsFromHHMM(hour: Int, min: Int): Int {
            @Suppress("NAME_SHADOWING") var hour = hour
            hour *= 3600
            hour += min * 60
            val offsetInSeconds = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000
            val secondDifference = hour - offsetInSeconds
            return if (secondDifference < 0) {
                secondDifference + SECONDS_IN_DAY
            } else if (secondDifference >= SECONDS_IN_DAY) {
                secondDifference - SECONDS_IN_DAY
            } else {
                secondDifference
            }
        }
    }
}
