/*
 * Lists cities as tappable rows and tracks one selected city, which starts as the city passed to
 * the constructor and may be null. Each bind compares the row's city with the selection by
 * getCityId, showing a tick and dark text on a match. A tap replaces the selection and redraws
 * every row, and getSelectedCity returns whatever was last chosen.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.Model.City;
import com.syvarex.android.R;

import java.util.ArrayList;

public class RecyclerViewCityListAdapter extends RecyclerView.Adapter<RecyclerViewCityListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<City> cities;
    private City selectedCity;

    public RecyclerViewCityListAdapter(Context context, ArrayList<City> cities, City selectedCity) {
        this.context = context;
        this.cities = cities;
        this.selectedCity = selectedCity;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.recycler_view_city_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.nameView.setText(cities.get(position).getName());
        // Matching by id rather than by reference lets a City object passed in from elsewhere
        // still mark its row.
        if (selectedCity != null && cities.get(position).getCityId() == selectedCity.getCityId()) {
            holder.checkView.setImageResource(R.drawable.ic_tick_on);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
        } else {
            holder.checkView.setImageResource(R.drawable.ic_tick_off);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already selected city keeps it selected; there is no deselect, so
                // after any tap the selection is not null.
                selectedCity = cities.get(position);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the constructor's city, possibly null, until a row is tapped.
     */
    public City getSelectedCity() {
        return selectedCity;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView checkView;
        LinearLayout container;

        public ViewHolder(View rowView) {
            super(rowView);
            nameView = (TextView) rowView.findViewById(R.id.txtName);
            checkView = (ImageView) rowView.findViewById(R.id.imgCheckState);
            container = (LinearLayout) rowView.findViewById(R.id.lnlContainer);
        }
    }
}
