/*
 * Shows navigation menu entries with a name, an icon and an optional notification badge, and
 * forwards clicks by position to OnItemSelectListener. The icon is loaded from its URL with
 * Picasso when the URL is non-empty; otherwise the entry's local drawable is used. updateData
 * swaps the whole list and redraws it. The listener gets only the position, so it must read the
 * same list order that the adapter shows.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnItemSelectListener;
import com.syvarex.android.model.NavigationMenuItem;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewNavigationMenuItemAdapter extends RecyclerView.Adapter<RecyclerViewNavigationMenuItemAdapter.ViewHolder> {

    public Context context;
    public OnItemSelectListener selectListener;
    public ArrayList<NavigationMenuItem> items;

    public RecyclerViewNavigationMenuItemAdapter(Context _context, ArrayList<NavigationMenuItem> _items, OnItemSelectListener _selectListener) {

        this.context = _context;
        this.items = _items;
        this.selectListener = _selectListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateData(ArrayList<NavigationMenuItem> _items) {
        this.items = _items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.nameText.setText(items.get(position).getName());
        // getIconUrl must not be null here, because its length is read directly.
        if (items.get(position).getIconUrl().length() > 0) {
            Picasso.get()
                    .load(items.get(position).getIconUrl())
                    .fit()
                    .into(holder.iconView);
        } else {
            // The pending load is cancelled first, so a recycled view's earlier icon request
            // cannot overwrite the local drawable.
            Picasso.get().cancelRequest(holder.iconView);
            holder.iconView.setImageResource(items.get(position).getImageResourceId());
        }

        // The badge appears only for counts above zero, e.g. 3 shows "3"; zero or negative counts
        // hide it with GONE, so it takes no space.
        if (items.get(position).getNotificationCount() > 0) {
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText(String.valueOf(items.get(position).getNotificationCount()));
        } else holder.countText.setVisibility(View.GONE);
        // The accessibility description is set on the clickable container, the same view that
        // receives the click listener.
        holder.container.setContentDescription(items.get(position).getContenDescription());
        // The position is captured at bind time; updateData redraws everything, so replaced lists
        // are bound again.
        holder.container.setOnClickListener(view -> onMenuItemClick(position, view));
    }

    private void onMenuItemClick(int position, View view) {

        if (selectListener != null) {
            selectListener.onItemSelect(position);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.recycler_view_navigation_menu_list, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public LocaleAwareTextView nameText;
        public LocaleAwareTextView countText;
        public ImageView iconView;

        public ViewHolder(View itemView) {
            super(itemView);

            container = (LinearLayout) itemView.findViewById(R.id.lnlContainer);
            nameText = (LocaleAwareTextView) itemView.findViewById(R.id.txtMenuName);
            iconView = (ImageView) itemView.findViewById(R.id.imgMenuImage);
            countText = (LocaleAwareTextView) itemView.findViewById(R.id.txtNotificationCount);
        }
    }
}
