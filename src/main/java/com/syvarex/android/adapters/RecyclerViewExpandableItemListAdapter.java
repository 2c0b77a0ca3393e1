/*
 * Lists labeled items as checkable rows whose checked set is a list of positions, bounded by a
 * minimum and maximum count. A tap unchecks a row only while more than the minimum are checked,
 * and checks it only while fewer than the maximum are. With a maximum of one, a full list is
 * replaced so the tap moves the single check. After every tap all rows are redrawn and the
 * listener gets the current list, even when nothing changed.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.Model.ExpandableItem;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnExpandableItemListCheckChangeListener;

import java.util.ArrayList;

public class RecyclerViewExpandableItemListAdapter extends RecyclerView.Adapter<RecyclerViewExpandableItemListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<ExpandableItem> items;
    private ArrayList<Integer> checkedPositions;
    private int minCheckCount, maxCheckCount;
    private OnExpandableItemListCheckChangeListener checkChangeListener;

    public RecyclerViewExpandableItemListAdapter(Context context, ArrayList<ExpandableItem> items,
                                                 ArrayList<Integer> checkedPositions, int minCheckCount,
                                                 int maxCheckCount, OnExpandableItemListCheckChangeListener listener) {
        this.context = context;
        this.items = items;
        // A list passed in is stored as given, so the caller's list object receives the changes;
        // null starts with nothing checked.
        this.checkedPositions = (checkedPositions == null) ? new ArrayList<Integer>() : checkedPositions;
        this.minCheckCount = minCheckCount;
        this.maxCheckCount = maxCheckCount;
        this.checkChangeListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerViewExpandableItemListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.recycler_view_expandbale_item_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.labelView.setText(items.get(position).getLabel());
        holder.iconView.setImageResource(checkedPositions.contains(position) ? R.drawable.ic_tick_on : R.drawable.ic_tick_off);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkedPositions.contains(position)) {
                    // Example with min 1: checked [3], tapping 3 leaves [3] because size 1 is not
                    // above 1.
                    if (checkedPositions.size() > minCheckCount)
                        checkedPositions.remove(new Integer(position));
                } else {
                    // Example with max 3: checked [0, 2], tapping 5 gives [0, 2, 5]; a later tap
                    // on 6 changes nothing.
                    if (checkedPositions.size() < maxCheckCount) {
                        checkedPositions.add(position);
                    } else if (maxCheckCount == 1){
                        // A new list replaces the stored one, so from here on the list passed to
                        // the constructor is no longer the one updated.
                        checkedPositions = new ArrayList<Integer>();
                        checkedPositions.add(position);
                    }
                }
                notifyDataSetChanged();
                // The listener receives the adapter's own list object, not a copy.
                if (checkChangeListener != null)
                    checkChangeListener.onCheckChange(checkedPositions);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView labelView;
        ImageView iconView;

        public ViewHolder(View rowView) {
            super(rowView);
            container = (LinearLayout) rowView.findViewById(R.id.lnlContainer);
            labelView = (TextView) rowView.findViewById(R.id.txtLabel);
            iconView = (ImageView) rowView.findViewById(R.id.imgIcon);
        }
    }
}
