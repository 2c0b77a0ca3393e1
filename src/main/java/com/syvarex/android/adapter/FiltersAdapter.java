/*
 * Shows the options of one RestaurantFilterType as a tick list and keeps the caller's
 * selectedValues list in step with taps. onBindViewHolder paints each row by whether its value is
 * in selectedValues and routes a tap to toggleFilter. toggleFilter changes that same list in
 * place, logs an analytics event and repaints. The list is held by reference, so the caller reads
 * the selection from the object it passed in.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.RestaurantFilter;
import com.syvarex.android.model.RestaurantFilterType;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.ViewHolder> {
    public ArrayList<RestaurantFilter> filters;
    public Context context;
    public ArrayList<String> selectedValues;
    public int selectedTextColor, hintTextColor;
    public boolean singleChoice;
    public RestaurantFilterType filterType;
    public AnalyticsHelper analyticsHelper;

    /**
     * Both colours are resolved once here, so binding does no lookups. The filter list and the
     * single-choice flag are taken from filterType at construction.
     */
    public FiltersAdapter(Context context, RestaurantFilterType filterType, ArrayList<String> selectedValues, AnalyticsHelper analyticsHelper) {
        this.context = context;
        this.filters = filterType.getRestaurantFilters();
        this.selectedValues = selectedValues;
        this.filterType = filterType;
        this.singleChoice = filterType.isSingleChoice();
        this.analyticsHelper = analyticsHelper;

        selectedTextColor = Color.parseColor("#2D2D2D");
        hintTextColor = ContextCompat.getColor(context, R.color.textColorDarkHint);
    }

    @Override
    public FiltersAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater
                .inflate(R.layout.item_filters_list, parent, false);
        return new ViewHolder(v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LocaleAwareTextView label;
        public LinearLayout container;
        public ImageView icon;

        public ViewHolder(View v) {
            super(v);
            container = (LinearLayout) v.findViewById(R.id.lnlContainer);
            label = (LocaleAwareTextView) v.findViewById(R.id.txtLabel);
            icon = (ImageView) v.findViewById(R.id.imgIcon);
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(FiltersAdapter.ViewHolder holder, int position) {
        RestaurantFilter filter = filters.get(position);
        holder.label.setText(filter.getTitle());
        // Membership is tested on the filter's value string, not its title, so filters sharing a
        // value tick and untick together.
        if (selectedValues.contains(filter.getValue())) {
            holder.icon.setImageResource(R.drawable.svg_tick_on);
            holder.label.setTextColor(selectedTextColor);
        } else {
            holder.icon.setImageResource(R.drawable.svg_tick_off);
            holder.label.setTextColor(hintTextColor);
        }

        // The lambda captures this bind's filter and holder, and rebinding a recycled holder
        // replaces it with one for the new row.
        holder.container.setOnClickListener(view -> {
            toggleFilter(filter, holder, view);
        });
    }

    /**
     * Removing repaints only the tapped row, because no other row changes. Adding can untick other
     * rows in single-choice mode, so that branch ends with notifyDataSetChanged. Example with
     * singleChoice and selection ["a"]: tapping "b" clears to [], adds "b", and the full rebind
     * shows only "b" ticked. Without singleChoice the list becomes ["a","b"]. Tapping a ticked row
     * empties it in either mode.
     */
    private void toggleFilter(RestaurantFilter filter, ViewHolder holder, View view) {
        if (selectedValues.contains(filter.getValue())) {
            holder.icon.setImageResource(R.drawable.svg_tick_off);
            selectedValues.remove(filter.getValue());
            holder.label.setTextColor(hintTextColor);
            analyticsHelper.logKeplerEvent(filterType.getValue() , () -> new KeplerEvent("restaurant_list", "",
                    new KeplerEvent.StringDetail(filter.getValue()),
                    "click", "remove",-1));
        } else {
            // The add event is logged before any clear, so it names only the added value.
            analyticsHelper.logKeplerEvent(filterType.getValue() , () ->new KeplerEvent("restaurant_list", "",
                    new KeplerEvent.StringDetail(filter.getValue()),
                    "click", "add",-1));
            analyticsHelper.setEvent("filters" , filter.getValue());
            if (singleChoice)
                if (selectedValues.size() > 0)
                    selectedValues.clear();

            holder.icon.setImageResource(R.drawable.svg_tick_on);
            // A value is added only where contains() was false, so taps never put duplicates in
            // the list.
            selectedValues.add(filter.getValue());
            holder.label.setTextColor(selectedTextColor);

            notifyDataSetChanged();
        }
    }
}
