/*
 * Shows a short strip of the chosen filters: the titles of at most the first two RestaurantFilter
 * entries, each on a bordered background, followed by a plain "..." row when there are more than
 * two.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.model.RestaurantFilter;
import com.syvarex.android.R;

import java.util.ArrayList;

public class RecyclerViewFilterLabelListAdapter extends RecyclerView.Adapter<RecyclerViewFilterLabelListAdapter.ViewHolder> {
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView label;

        public ViewHolder(View view) {
            super(view);
            container       = (LinearLayout)view.findViewById(R.id.lnlContainer);
            label           = (TextView)view.findViewById(R.id.txtLabel);
        }
    }

    private Context context;
    private ArrayList<RestaurantFilter> restaurantFilters;

    public RecyclerViewFilterLabelListAdapter(Context context, ArrayList<RestaurantFilter> restaurantFilters) {
        this.context            = context;
        this.restaurantFilters  = restaurantFilters;
    }

    @Override
    public int getItemCount() {
        // Caps the list at three rows. For example, 5 filters give 3 rows (two titles and the
        // ellipsis), 2 filters give 2 rows, and no filters give 0 rows.
        return restaurantFilters.size() > 2 ? 3 : restaurantFilters.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater     = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view                   = inflater.inflate(R.layout.recycler_view_filter_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions 0 and 1 show titles. Position 2 exists only when there are three or more
        // filters, and background resource 0 removes its border.
        if (position < 2) {
            holder.label.setText(restaurantFilters.get(position).getTitle());
            holder.label.setBackgroundResource(R.drawable.shape_white_border);
        } else {
            holder.label.setText("...");
            holder.label.setBackgroundResource(0);
        }
    }
}
