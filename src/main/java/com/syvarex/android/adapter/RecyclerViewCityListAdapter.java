/*
 * Shows a list of cities with a tick on the selected one, matched by city id. Tapping a row makes
 * that city the selection, redraws the list so the tick moves, and then tells the listener the
 * tapped position. getSelectedCity returns the current choice, or the city passed in at
 * construction if no row has been tapped yet.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnItemSelectListener;
import com.syvarex.android.model.City;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewCityListAdapter extends RecyclerView.Adapter<RecyclerViewCityListAdapter.ViewHolder> {

    public Context context;
    public ArrayList<City> cities;
    public City selectedCity;
    public OnItemSelectListener listener;


    public RecyclerViewCityListAdapter(Context context, ArrayList<City> cities, City selectedCity, OnItemSelectListener listener, boolean showCancelFirst) {
        this.context = context;
        this.cities = cities;
        this.selectedCity = selectedCity;
        this.listener = listener;
    }

    /**
     * Updates selectedCity before redrawing, so the rebound rows read the new choice. Only then is
     * the listener told.
     */
    private void selectCity(int position, View view) {
        selectedCity = cities.get(position);
        notifyDataSetChanged();
        listener.onItemSelect(position);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public City getSelectedCity() {
        return  selectedCity;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.nameView.setText(cities.get(position).getName());
        // When selectedCity is null, no row is ticked. Both branches set the icon and the colour
        // because holders are recycled.
        if (selectedCity != null && (cities.get(position).getCityId() == selectedCity.getCityId())) {
            holder.checkView.setImageResource(R.drawable.svg_tick_on);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
        } else {
            holder.checkView.setImageResource(R.drawable.svg_tick_off);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
        }

        // The lambda captures the position at bind time, which is valid because every selection
        // calls notifyDataSetChanged.
        holder.container.setOnClickListener(view -> selectCity(position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.recycler_view_city_list, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public LocaleAwareTextView nameView;
        public ImageView checkView;
        public LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtName);
            checkView = itemView.findViewById(R.id.imgCheckState);
            container = itemView.findViewById(R.id.lnlContainer);

        }
    }
}
