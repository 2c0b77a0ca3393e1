/*
 * Shows restaurant filter options as an expandable list: each RestaurantFilterTypeGroup is a
 * header row, and its RestaurantFilterItem entries are child rows with a tick icon. The checked
 * state lives in a map from group value to a list of checked item values, and that map is the one
 * the caller passed in. Child binds read the map and child clicks change it in place. A
 * single-choice group replaces its list on each tick and redraws the whole list, while a
 * multi-choice group adds or removes one value. getCheckedRestaurantFilters returns that same map
 * to the caller.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.utils.RestaurantFilterItem;
import com.syvarex.android.utils.RestaurantFilterTypeGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecyclerViewExpandableRestaurantFilterAdapter extends ExpandableRecyclerViewAdapter<RecyclerViewExpandableRestaurantFilterAdapter.RestaurantFilterTypeViewHolder, RecyclerViewExpandableRestaurantFilterAdapter.RestaurantFilterViewHolder> {
    /**
     * Header row for one filter group; the icon shows a minus while the group is open and a plus
     * while it is closed.
     */
    public class RestaurantFilterTypeViewHolder extends GroupViewHolder {
        LinearLayout container;
        LinearLayout dividerContainer;
        LinearLayout contentContainer;
        ImageView icon;
        TextView label;

        public RestaurantFilterTypeViewHolder(View itemView) {
            super(itemView);
            container               = (LinearLayout)itemView.findViewById(R.id.lnlContainer);
            contentContainer        = (LinearLayout)itemView.findViewById(R.id.lnlContentContainer);
            dividerContainer        = (LinearLayout)itemView.findViewById(R.id.lnlDividerContainer);
            icon                    = (ImageView)itemView.findViewById(R.id.imgIcon);
            label                   = (TextView)itemView.findViewById(R.id.txtLabel);
        }

        /**
         * The library calls this when the group opens, so the icon changes without a full rebind.
         */
        @Override
        public void expand() {
            icon.setImageResource(R.drawable.ic_minus_orange);
        }

        @Override
        public void collapse() {
            icon.setImageResource(R.drawable.ic_plus_orange);
        }
    }

    /**
     * Row for one selectable filter value; the icon shows the tick state and the label colour dims
     * when the value is unchecked.
     */
    public class RestaurantFilterViewHolder extends ChildViewHolder {
        LinearLayout container;
        ImageView icon;
        TextView label;

        public RestaurantFilterViewHolder(View itemView) {
            super(itemView);
            container               = (LinearLayout)itemView.findViewById(R.id.lnlContainer);
            icon                    = (ImageView)itemView.findViewById(R.id.imgIcon);
            label                   = (TextView)itemView.findViewById(R.id.txtLabel);
        }
    }

    private LayoutInflater inflater;
    /**
     * Keyed by group value, each list holds the checked item values of that group. This is the
     * caller's own map object, so every change made here is visible to the caller.
     */
    private HashMap<String, ArrayList<String>> checkedRestaurantFilters;
    private Context context;

    public RecyclerViewExpandableRestaurantFilterAdapter(List<RestaurantFilterTypeGroup> itemGroups, Context context,
                                                         HashMap<String, ArrayList<String>> checkedRestaurantFilters) {
        super(itemGroups);
        inflater                            = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.checkedRestaurantFilters       = checkedRestaurantFilters;
        this.context                        = context;
    }

    @Override
    public RestaurantFilterTypeViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_view_group, parent, false);
        return new RestaurantFilterTypeViewHolder(view);
    }

    @Override
    public RestaurantFilterViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_view_item, parent, false);
        return new RestaurantFilterViewHolder(view);
    }

    /**
     * Paints the tick and the label colour from the shared map, then wires a click that toggles
     * this item. The map is expected to hold a list for every group value, because the list is
     * used directly.
     */
    @Override
    public void onBindChildViewHolder(final RestaurantFilterViewHolder holder, final int flatPosition,
                                      final ExpandableGroup group, final int childIndex) {
        holder.label.setText(((RestaurantFilterItem)group.getItems().get(childIndex)).getName());

        final String groupValue = ((RestaurantFilterTypeGroup)group).getValue();
        final String itemValue  = ((RestaurantFilterItem)group.getItems().get(childIndex)).getValue();
        ArrayList<String> checkedItems = checkedRestaurantFilters.get(groupValue);
        if (checkedItems.contains(itemValue)) {
            holder.icon.setImageResource(R.drawable.ic_tick_on);
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
        } else {
            holder.icon.setImageResource(R.drawable.ic_tick_off);
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list again at click time, because a click on another row of a
                // single-choice group may have replaced it after this row was bound.
                ArrayList<String> checkedItems = checkedRestaurantFilters.get(groupValue);
                if (checkedItems.contains(itemValue)) {
                    holder.icon.setImageResource(R.drawable.ic_tick_off);
                    holder.label.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
                    checkedItems.remove(itemValue);
                } else {
                    holder.icon.setImageResource(R.drawable.ic_tick_on);
                    holder.label.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
                    // A single-choice group starts a fresh list, so ticking item B while A is
                    // ticked leaves only B checked.
                    if (((RestaurantFilterTypeGroup) group).isSingleChoice()) {
                        checkedItems = new ArrayList<>();
                    }
                    checkedItems.add(itemValue);
                }
                // Stores the fresh single-choice list; for a multi-choice group it puts the same
                // list back.
                checkedRestaurantFilters.put(groupValue, checkedItems);
                // Only a single-choice group redraws everything, so the row that was ticked before
                // turns off. A multi-choice click changes just this row, which was already
                // repainted above.
                if (((RestaurantFilterTypeGroup) group).isSingleChoice())
                    notifyDataSetChanged();
            }
        });

        // True only for the group's last child, which gets extra bottom space.
        createChildLayoutParams(group.getItemCount() - 1 == childIndex, holder);
    }

    @Override
    public void onBindGroupViewHolder(RestaurantFilterTypeViewHolder holder, int flatPosition,
                                      ExpandableGroup group) {
        holder.label.setText(group.getTitle());

        // Set on every bind because holders are reused across groups.
        if (isGroupExpanded(flatPosition))
            holder.icon.setImageResource(R.drawable.ic_minus_orange);
        else
            holder.icon.setImageResource(R.drawable.ic_plus_orange);

        // The final flat row hides its content container. A group row reaches this branch only
        // when it is the last group and that group is collapsed.
        if (flatPosition == getItemCount() - 1)
            holder.contentContainer.setVisibility(View.GONE);
        else
            holder.contentContainer.setVisibility(View.VISIBLE);

        // The first row has no divider above it.
        if (flatPosition == 0)
            holder.dividerContainer.setVisibility(View.GONE);
        else
            holder.dividerContainer.setVisibility(View.VISIBLE);

    }

    /**
     * Uses 4dp on the left, top and bottom and 45dp on the right, both as margins in the returned
     * params and as padding on the container. For the last child the bottom becomes 3 × 4dp =
     * 12dp, which separates it from the next group.
     */
    private RecyclerView.LayoutParams createChildLayoutParams(boolean isLatestItem, RestaurantFilterViewHolder holder) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(holder.container.getLayoutParams());
        int margin4Dp                    = MyApplication.convertDpToPixel(4);
        int margin45Dp                   = MyApplication.convertDpToPixel(45);
        if (isLatestItem)
            params.setMargins(margin4Dp, margin4Dp, margin45Dp, margin4Dp * 3);
        else
            params.setMargins(margin4Dp, margin4Dp, margin45Dp, margin4Dp);
        if (isLatestItem)
            holder.container.setPadding(margin4Dp, margin4Dp, margin45Dp, margin4Dp * 3);
        else
            holder.container.setPadding(margin4Dp, margin4Dp, margin45Dp, margin4Dp);
        return params;
    }

    /**
     * Returns the field itself, reflecting every click so far.
     */
    public HashMap<String, ArrayList<String>> getCheckedRestaurantFilters() {
        return checkedRestaurantFilters;
    }
}
