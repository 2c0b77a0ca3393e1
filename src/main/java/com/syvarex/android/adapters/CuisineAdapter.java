/*
 * Shows cuisines as rows of a name and a tick icon; tapping a row flips that Cuisine's selected
 * flag and swaps the icon at once without notifying the adapter. getView reuses convert views
 * through a CuisineItemHolder stored in the view tag. The context and dialog are static, so every
 * instance sees the values from the most recently constructed adapter.
 */
package com.syvarex.android.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvarex.android.model.Cuisine;
import com.syvarex.android.R;

import java.util.ArrayList;

/**
 * Adapter for the selectable list of cuisines
 */
public class CuisineAdapter extends ArrayAdapter<Cuisine> {


    /**
     * Static, so each new adapter overwrites these for all instances.
     */
    static Context context;
    public static Dialog dialog;

    LayoutInflater inflater;

    public CuisineAdapter(ArrayList<Cuisine> items, Context context, Dialog d) {
        super(context, R.layout.dialog_choose_area_item, items);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dialog = d;

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Cuisine item = getItem(position);
        CuisineItemHolder holder;

        // New rows are inflated against parent without being attached, and their holder is stored
        // as the tag; recycled rows fetch it back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_choose_area_item, parent, false);
            holder = new CuisineItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CuisineItemHolder) convertView.getTag();

        }

        holder.bind(this, item, position);

        return convertView;
    }


    /**
     * Caches the three view lookups of one row so binding avoids repeated findViewById calls.
     */
    static class CuisineItemHolder {
        private ViewGroup parentView;
        private TextView label;
        private ImageView tickIcon;

        public CuisineItemHolder(View view) {
            parentView = (ViewGroup) view.findViewById(R.id.lytParentView);
            label = (TextView) view.findViewById(R.id.txtSpecialAreaItem);
            tickIcon = (ImageView) view.findViewById(R.id.imgTick);
        }


        public void bind(final ArrayAdapter<Cuisine> adapter, final Cuisine item, int position) {
            // A null item leaves the row's previous label, icon and click listener untouched.
            if (item != null) {

                if (item.isSelected()) {
                    tickIcon.setImageResource(R.mipmap.order_confirmation_ic_tick);
                } else {
                    tickIcon.setImageResource(R.mipmap.dialog_choose_city_item_icon);
                }


                // Captures this item and this row's tickIcon; each bind installs a new listener,
                // so a recycled row always toggles its current item.
                View.OnClickListener lytResturantListMainClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The flag lives on the Cuisine object, so the choice survives scrolling
                        // and the next bind shows the matching icon.
                        if (item.isSelected()) {
                            item.setSelected(false);
                            tickIcon.setImageResource(R.mipmap.dialog_choose_city_item_icon);
                        } else {
                            tickIcon.setImageResource(R.mipmap.order_confirmation_ic_tick);
                            item.setSelected(true);
                        }
                    }
                };

                label.setText(item.getName());

                parentView.setOnClickListener(lytResturantListMainClick);

            }

        }


    }


}
