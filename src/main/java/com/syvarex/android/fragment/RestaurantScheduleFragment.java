/*
 * Shows a restaurant's schedules in a dialog with a list and a close button. newInstance stores
 * the list in the arguments under ARG_SCHEDULES, and onCreate reads it back into schedules.
 * onCreateView strips the dialog's title and background, and initializeUiComponent hands the list
 * to the adapter. If the key is missing, schedules stays null and the adapter receives null.
 */
package com.syvarex.android.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.adapter.RecyclerViewScheduleListAdapter;
import com.syvarex.android.model.Schedule;

import java.util.ArrayList;

public class RestaurantScheduleFragment extends BaseDialogFragment {
    public RecyclerView recyclerView;
    public ArrayList<Schedule> schedules;
    public AppCompatButton dismissButton;
    public ViewGroup background;

    private void onDismissClicked(View v) {
        dismiss();
    }

    private void onBackgroundClicked(View v) {
        dismiss();
    }

    public RestaurantScheduleFragment() {
    }

    /**
     * Schedule must be Parcelable for putParcelableArrayList; keeping the list in the arguments
     * lets onCreate read it again when the dialog is recreated.
     */
    public static RestaurantScheduleFragment newInstance(ArrayList<Schedule> schedules) {
        RestaurantScheduleFragment instance=new RestaurantScheduleFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("ARG_SCHEDULES", schedules);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void initUiFields(View rootView) {
        super.initUiFields(rootView);
        recyclerView = rootView.findViewById(R.id.recyclerViewScheduleList);
        dismissButton=rootView.findViewById(R.id.btnDismiss);
        background=rootView.findViewById(R.id.lytBackground);
    }

    /**
     * Runs after initUiFields has found the views; tapping either the close button or the
     * background calls dismiss.
     */
    @Override
    public void initializeUiComponent() {
        super.initializeUiComponent();
        RecyclerViewScheduleListAdapter adapter = new RecyclerViewScheduleListAdapter(getContext(), schedules,true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Keeps the list from taking focus.
        recyclerView.setFocusable(false);
        dismissButton.setOnClickListener(v -> onDismissClicked(v));
        background.setOnClickListener(v -> onBackgroundClicked(v));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("ARG_SCHEDULES")) {
            schedules = getArguments().getParcelableArrayList("ARG_SCHEDULES");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is removed here because requestFeature must come before the dialog's
        // content is set; the transparent drawable removes the window's default background so only
        // the inflated layout is visible.
        if(getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return inflater.inflate(R.layout.fragment_restaurant_schedule_list, container, false);
    }
}
