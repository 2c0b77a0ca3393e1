/*
 * Groups a restaurant's schedules by weekday and shows one row per weekday that has at least one
 * schedule, in ascending weekday number. Both constructors build the map from weekday to its
 * schedules and a sorted list of its keys; onBindViewHolder maps a position to a weekday through
 * that list, then joins the weekday's time ranges into one line. Only the three-argument
 * constructor computes today's weekday and enables highlighting; the other leaves highlightToday
 * false, so every row is drawn gray.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.model.Schedule;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

/**
 * Recycler view adapter for showing restaurant schedule
 */
public class RecyclerViewScheduleListAdapter extends RecyclerView.Adapter<RecyclerViewScheduleListAdapter.ViewHolder> {
	/**
	 * Built once in the constructor; each list keeps the schedules of one weekday in the order
	 * they came in.
	 */
	public HashMap<Integer, ArrayList<Schedule>> schedulesByWeekday;
	/**
	 * Sorted keys of schedulesByWeekday; position n of the adapter shows the n-th smallest weekday
	 * number.
	 */
	public ArrayList<Integer> weekdays;
	public Context context;
	/**
	 * Uses the same weekday numbering as Schedule.getWeekday, which the comparison in
	 * onBindViewHolder needs.
	 */
	public int todayWeekday;
	public boolean highlightToday;

	public RecyclerViewScheduleListAdapter(Context context,
	                                       ArrayList<Schedule> allSchedules) {
		schedulesByWeekday = new HashMap<> ();
		weekdays = new ArrayList<> ();
		this.context = context;
		// A new list is created the first time a weekday is seen, so each list holds at least one
		// schedule.
		for (Schedule schedule : allSchedules) {
			if (schedulesByWeekday.containsKey (schedule.getWeekday ()))
				schedulesByWeekday.get (schedule.getWeekday ()).add (schedule);
			else {
				ArrayList<Schedule> weekdaySchedule = new ArrayList<> ();
				weekdaySchedule.add (schedule);
				schedulesByWeekday.put (schedule.getWeekday (), weekdaySchedule);
			}
		}
		weekdays = new ArrayList<> (schedulesByWeekday.keySet ());
		Collections.sort (weekdays);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		public LocaleAwareTextView dayName;
		public LocaleAwareTextView scheduleDetails;

		public ViewHolder(View itemView) {
			super (itemView);
			dayName = ((LocaleAwareTextView) itemView.findViewById (R.id.txtDayName));
			scheduleDetails = ((LocaleAwareTextView) itemView.findViewById (R.id.txtScheduleDetails));
		}
	}

	public RecyclerViewScheduleListAdapter(Context context,
	                                       ArrayList<Schedule> allSchedules, boolean highlightToday) {
		schedulesByWeekday = new HashMap<> ();
		weekdays = new ArrayList<> ();
		this.context = context;
		for (Schedule schedule : allSchedules) {
			if (schedulesByWeekday.containsKey (schedule.getWeekday ()))
				schedulesByWeekday.get (schedule.getWeekday ()).add (schedule);
			else {
				ArrayList<Schedule> weekdaySchedule = new ArrayList<> ();
				weekdaySchedule.add (schedule);
				schedulesByWeekday.put (schedule.getWeekday (), weekdaySchedule);
			}
		}
		this.highlightToday = highlightToday;
		weekdays = new ArrayList<> (schedulesByWeekday.keySet ());
		Collections.sort (weekdays);
		// Shifts Calendar.DAY_OF_WEEK by one with wrap-around: Sunday (1) becomes 2, Friday (6)
		// becomes 7 and Saturday (7) becomes 1.
		todayWeekday = Calendar.getInstance ().get (Calendar.DAY_OF_WEEK) % 7 + 1;
	}

	@NonNull
	@Override
	public RecyclerViewScheduleListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		View orderItemView = inflater.inflate (R.layout.recycler_view_schedule_list, parent, false);
		return new ViewHolder (orderItemView);
	}

	@Override
	public void onBindViewHolder(RecyclerViewScheduleListAdapter.ViewHolder holder, int position) {
		ArrayList<Schedule> schedules = schedulesByWeekday.get (weekdays.get (position));
		if (schedules.size () > 0) {
			// The day name is taken from the first schedule, since all schedules in this list
			// share one weekday.
			holder.dayName.setText (schedules.get (0).getDayName (context.getResources ()));
			String hourText = "";
			for (Schedule schedule : schedules) {
				// Puts a spaced comma string between ranges, so two schedules become the first
				// fromTo text, a space, the comma, a space, then the second fromTo text.
				if (hourText.length () > 0) {
					hourText += " " + context.getString (R.string.comma) + " ";
				}
				hourText += String.format (context.getString (R.string.fromTo), schedule.getStartHour (), schedule.getStopHour ());
			}
			// The whole joined line, hours included, is shown with Persian digits.
			holder.scheduleDetails.setText (NumberHelper.with ().toPersianNumber (hourText));
			// Today's row is black and every other row gray; when highlighting is off all rows are
			// gray.
			if (weekdays.get (position) == todayWeekday && highlightToday) {
				holder.dayName.setTextColor (Color.parseColor ("#000000"));
				holder.scheduleDetails.setTextColor (Color.parseColor ("#000000"));
			} else {
				holder.dayName.setTextColor (Color.parseColor ("#999999"));
				holder.scheduleDetails.setTextColor (Color.parseColor ("#999999"));
			}
		}
	}

	@Override
	public int getItemCount() {
		// One row per distinct weekday, not per schedule, matching the size of the weekdays list.
		return schedulesByWeekday.size ();
	}
}
