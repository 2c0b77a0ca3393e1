/*
 * Shows opening schedules, one row per weekday. The constructor groups the schedules into a map
 * keyed by weekday and builds a sorted key list, so row i is the i-th smallest weekday present.
 * Binding takes the day name from that day's first schedule and joins each slot's start and stop
 * hours into one line, converted to Persian digits.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.Model.Schedule;
import com.syvarex.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class RecyclerViewScheduleListAdapter extends RecyclerView.Adapter<RecyclerViewScheduleListAdapter.ViewHolder>{
    private Context context;
    /**
     * Each list in the map holds at least one schedule, because a key is only added together with
     * its first schedule.
     */
    private HashMap<Integer, ArrayList<Schedule>> schedulesByWeekday = new HashMap<>();
    private ArrayList<Integer> weekdays = new ArrayList<>();

    public RecyclerViewScheduleListAdapter(Context context, ArrayList<Schedule> schedules) {
        this.context = context;

        // Group the schedules by weekday
        for ( Schedule schedule : schedules ){
            if ( schedulesByWeekday.containsKey(schedule.getWeekday()) )
                schedulesByWeekday.get(schedule.getWeekday()).add(schedule);
            else{
                ArrayList<Schedule> theSchedules = new ArrayList<>();
                theSchedules.add(schedule);
                schedulesByWeekday.put(schedule.getWeekday(), theSchedules);
            }
        }

        // Copy the keys of the hashMap
        weekdays = new ArrayList<>(schedulesByWeekday.keySet());
        // Ascending numeric order: keys 6, 1 and 3 give rows for 1, 3 and 6.
        Collections.sort(weekdays); // Sort the ArrayList of weekdays.
    }

    @Override
    public int getItemCount() {
        // One row per distinct weekday, however many slots that day has.
        return schedulesByWeekday.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater theInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = theInflater.inflate(R.layout.recycler_view_schedule_list, parent, false);
        return new ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Slots keep the order they had in the constructor's input list; they are not sorted by
        // hour.
        ArrayList<Schedule> schedules = schedulesByWeekday.get(weekdays.get(position));

        if ( schedules.size() > 0 ){
            holder.dayName.setText(schedules.get(0).getDayName());
            String rowText = "";
            for ( Schedule schedule : schedules){
                // The separator goes only between slots, so two slots give one separator and none
                // trails the last slot.
                if ( rowText.length() > 0)
                    rowText += " و ";
                rowText += "از " + schedule.getStartHour() + " تا " + schedule.getStopHour();
            }

            holder.details.setText(NumberHelper.with().toPersianNumber(rowText));
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView dayName;
        TextView details;

        public ViewHolder (View view) {
            super(view);
            dayName = (TextView) view.findViewById(R.id.txtDayName);
            details = (TextView) view.findViewById(R.id.txtScheduleDetails);
        }
    }
}
