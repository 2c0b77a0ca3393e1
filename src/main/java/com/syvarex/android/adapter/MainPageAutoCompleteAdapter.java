/*
 * Renders quick-search suggestions as a list that mixes plain dividers with tappable rows.
 * getItemViewType turns each item's type string into its view type, onCreateViewHolder picks the
 * divider or row layout from it, and onBindViewHolder fills only real rows. Tapping a row passes
 * its SuggestionItem to QuickSearchPanelController.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.interfaces.QuickSearchPanelController;
import com.syvarex.android.model.SuggestionItem;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class MainPageAutoCompleteAdapter extends RecyclerView.Adapter<MainPageAutoCompleteAdapter.ViewHolder> {

    public Context context;
    public ArrayList<SuggestionItem> items;
    public QuickSearchPanelController panelController;

    public MainPageAutoCompleteAdapter(Context context, ArrayList<SuggestionItem> items,
                                       QuickSearchPanelController panelController) {
        this.context = context;
        this.items = items;
        this.panelController = panelController;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // view types are the hash codes of the suggestion item types
        if (viewType == "DIVIDER".hashCode()) {
            View v = inflater
                    .inflate(R.layout.auto_complete_divider, parent, false);
            return new DividerViewHolder(v);
        } else {
            View v = inflater
                    .inflate(R.layout.item_main_page_auto_conmplete, parent, false);
            return new ViewHolder(v);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public LocaleAwareTextView label;
        public ViewGroup divider, container;

        public ViewHolder(View v) {
            super(v);
            icon = (ImageView) v.findViewById(R.id.imgIcon);
            label = (LocaleAwareTextView) v.findViewById(R.id.txtLabel);
            divider = (ViewGroup) v.findViewById(R.id.lytDivider);
            container = (ViewGroup) v.findViewById(R.id.lytContainer);
        }
    }

    /**
     * DividerViewHolder runs the parent's view lookups on the divider layout. Ids missing there
     * come back null from findViewById, so binding must never touch them.
     */
    public class DividerViewHolder extends ViewHolder {

        public DividerViewHolder(View v) {
            super(v);
        }
    }

    private void handleItemClick(SuggestionItem item, View view) {
        panelController.onSuggestionItemClick(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Equal type strings give equal hash codes, so rows of the same type share recycled
        // holders.
        return items.get(position).getType().hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Returning early keeps binding away from the possibly null label, icon and container of a
        // divider holder.
        if (getItemViewType(position) == "DIVIDER".hashCode())
            return;
        SuggestionItem item = items.get(position);
        holder.label.setText(item.getTitle());
        holder.container.setOnClickListener(view -> {
            handleItemClick(item, view);
        });
        // Types not listed set no icon, so such a row keeps whatever image its view already holds.
        switch (item.getType()) {
            case "CUISINE":
                holder.icon.setImageResource(R.drawable.svg_auto_complete_cuisine);
                break;
            case "AREA":
                holder.icon.setImageResource(R.drawable.svg_location_gray);
                break;
            case "VENDOR":
                holder.icon.setImageResource(R.drawable.svg_restaurant_gray);
                break;
        }

        // Both branches set visibility, so a recycled row never keeps the previous item's divider
        // state.
        if (item.isHasDivider())
            holder.divider.setVisibility(View.VISIBLE);
        else
            holder.divider.setVisibility(View.GONE);
    }
}
