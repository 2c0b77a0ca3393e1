/*
 * Fills a navigation menu list: each row shows an item's name, an icon and an accessibility
 * description, and a tap reports the row position to the OnItemSelectListener if one is set. The
 * icon is loaded through Picasso when the item has a non-empty icon URL; otherwise it comes from
 * the item's local drawable resource.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.squareup.picasso.Picasso;
import com.syvarex.android.Model.NavigationMenuItem;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnItemSelectListener;

import java.util.ArrayList;

public class RecyclerViewNavigationMenuItemAdapter extends RecyclerView.Adapter<RecyclerViewNavigationMenuItemAdapter.ViewHolder> {

    private Context context;
    private ArrayList<NavigationMenuItem> menuItems;
    private OnItemSelectListener itemSelectListener;

    public RecyclerViewNavigationMenuItemAdapter(Context context, ArrayList<NavigationMenuItem> navigationMenuItems, OnItemSelectListener onItemSelectListener) {
        this.context = context;
        menuItems = navigationMenuItems;
        itemSelectListener = onItemSelectListener;
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.recycler_view_navigation_menu_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.nameText.setText(menuItems.get(position).getName());

        // getIconUrl must not return null, since length() is called on it; an empty string selects
        // the local resource branch.
        if (menuItems.get(position).getIconUrl().length() > 0) {
            Picasso.with(context).load(menuItems.get(position).getIconUrl()).fit().into(holder.menuImage);
        } else {
            // Cancelling first matters for recycled rows: a Picasso load started for a URL item
            // this ImageView showed earlier could otherwise finish later and replace the local
            // icon.
            Picasso.with(context).cancelRequest(holder.menuImage);
            holder.menuImage.setImageResource(menuItems.get(position).getImageResourceId());
        }

        // Gives screen readers a description of the whole row.
        holder.container.setContentDescription(menuItems.get(position).getContenDescription());

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemSelectListener != null) {
                    // The reported index refers to menuItems as it was when this row was bound.
                    itemSelectListener.onItemSelect(position);
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView nameText;
        ImageView menuImage;

        public ViewHolder(View view) {

            super(view);

            container = (LinearLayout) view.findViewById(R.id.lnlContainer);
            nameText = (TextView) view.findViewById(R.id.txtMenuName);
            menuImage = (ImageView) view.findViewById(R.id.imgMenuImage);
        }
    }
}
