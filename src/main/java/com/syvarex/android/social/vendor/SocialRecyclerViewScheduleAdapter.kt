/*
 * Turns a vendor's schedule entries into rows of a day label and its schedule text, merging
 * consecutive weekdays that share identical text into one ranged row. All grouping happens once in
 * init: the passed list is sorted in place, then weekday indices 0 to 6 are walked to fill
 * scheduleTexts and dayNames in step. Binding reads both lists at the same position, so they must
 * always grow together.
 */
package com.syvarex.android.social.vendor

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syvarex.android.R
import com.syvarex.android.model.social.SocialSchedule
import com.syvarex.android.view.LocaleAwareTextView

import timber.log.Timber

class SocialRecyclerViewScheduleAdapter(
        val context: Context,
        val schedules: ArrayList<SocialSchedule>
) : RecyclerView.Adapter<SocialRecyclerViewScheduleAdapter.ViewHolder>() {
    val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val weekdayNames: Array<String> = context.resources.getStringArray(R.array.weekday)

    private val scheduleTexts = ArrayList<String>()
    private val dayNames = ArrayList<String>()

    init {
        // Orders entries by weekday and then by start hour within the same day, with null entries
        // counted as weekday 0 and hour 0.
        schedules.sortWith(Comparator { o1, o2 ->
            if ((o1?.weekday ?: 0) == (o2?.weekday ?: 0))
                (o1?.startHour ?: 0) - (o2?.startHour ?: 0)
            else
                (o1?.weekday ?: 0) - (o2?.weekday ?: 0)
        })
        // The loop changes i inside its body so that days already merged into a range are skipped.
        var i = 0
        while (i < 7) {
            val scheduleText = SocialSchedule.getScheduleText(SocialSchedule.getWeekdaySchedule(schedules, i), context)
            // A day with empty schedule text gets no row, and because its text differs from any
            // non-empty text, it also ends a running range.
            if (!scheduleText.isEmpty()) {
                if (i != 6) {
                    // Scans forward until a day's text differs, and that day j closes the range at
                    // j - 1; for example, if days 0 to 4 match and day 5 differs, the label spans
                    // weekdayNames[0] to weekdayNames[4], i is set to 4, and the i++ at the bottom
                    // moves on to 5.
                    var j = i + 1
                    while (j <= 6) {
                        val sch = SocialSchedule.getScheduleText(SocialSchedule.getWeekdaySchedule(schedules, j), context)
                        if (scheduleText != sch) {
                            scheduleTexts.add(scheduleText)
                            if (i + 1 == j)
                                dayNames.add(weekdayNames[i])
                            else
                                dayNames.add(weekdayNames[i] + "-" + weekdayNames[j - 1])
                            i = j - 1
                            break
                        } else if (j == 6) {
                            scheduleTexts.add(scheduleText)
                            dayNames.add(weekdayNames[i] + "-" + weekdayNames[j])

                            i = j
                        }
                        j++
                    }
                } else {
                    // Day 6 has no later day to compare with, so it always forms its own
                    // single-day row.
                    scheduleTexts.add(scheduleText)
                    dayNames.add(weekdayNames[i])
                }

            }
            i++
        }

        for (social in schedules) {
            Timber.e(social.weekday.toString() + weekdayNames[social.weekday - 1])
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var txtDayName: LocaleAwareTextView = view.findViewById(R.id.txtDayName)
        internal var txtScheduleDetails: LocaleAwareTextView = view.findViewById(R.id.txtScheduleDetails)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_social_schedule, parent, false)

        return ViewHolder(view)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.txtScheduleDetails.text = scheduleTexts[position]
        holder.txtDayName.text = dayNames[position]
    }

    override fun getItemCount() = scheduleTexts.size
}
