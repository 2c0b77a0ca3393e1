/*
 * Shows a horizontal row of nearby-place tiles, each with an icon, a background image and a "title
 * (count)" label. The tile size is worked out once in the constructor from the screen width and
 * the item count, and each holder applies that size when it is created. A tap first logs an
 * analytics event carrying the tile's adapter position and the listPosition given to the
 * constructor, then passes the item to the OnMainPageItemClickListener.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnMainPageItemClickListener;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.MainPageItemNearbyPlaces;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class MainPageNearbyPlacesAdapter extends RecyclerView.Adapter<MainPageNearbyPlacesAdapter.ViewHolder> {

    private Context context;
    private ArrayList<MainPageItemNearbyPlaces.MainPageItemNearbyPlaceItem> items;
    private OnMainPageItemClickListener onMainPageItemClickListener;
    private int listPosition;

    private AnalyticsHelper analyticsHelper;

    /**
     * Set once from setView() in the constructor, from the list size at that moment; every
     * ViewHolder created later copies these values, so changing the list afterwards does not
     * resize the tiles.
     */
    private int itemWidth;
    private int itemHeight;

    public MainPageNearbyPlacesAdapter(Context context, ArrayList<MainPageItemNearbyPlaces.MainPageItemNearbyPlaceItem> items, OnMainPageItemClickListener onMainPageItemClickListener, AnalyticsHelper analyticsHelper, int listPosition) {
        this.context = context;
        this.items = items;
        this.listPosition = listPosition;
        this.analyticsHelper = analyticsHelper;
        this.onMainPageItemClickListener = onMainPageItemClickListener;
        setView();
    }

    private void setView() {
        itemWidth = getItemWidth();
        itemHeight = getItemHeight(itemWidth);
    }

    private int getItemWidth() {
        // Example: if 41 dp comes to 120 px on a 1080 px screen, this gives 960. Four or fewer
        // items then get 240 px each, and more items get (int)(960 / 4.2) = 228 px, so part of a
        // fifth tile shows at the edge.
        int width = MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel(41.0F);
        width = items.size() <= 4 ? (width / 4) : (int) (width / 4.2);
        return width;
    }

    private int getItemHeight(int width) {
        // The height is 1.7 times the width, truncated, so a 240 px wide tile is 408 px tall.
        return (int) (width * 1.7);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_main_page_nearby_places_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        MainPageItemNearbyPlaces.MainPageItemNearbyPlaceItem item = items.get(position);

        // A recycled holder can still show an earlier item's image, or still have a load pending
        // for it. The else branch cancels that load and clears the view so the old image does not
        // appear or arrive late.
        if (ValidatorHelper.isValidString(item.getIcon()))
            Picasso.get().load(item.getIcon()).into(holder.iconView);
        else {
            Picasso.get().cancelRequest(holder.iconView);
            holder.iconView.setImageDrawable(null);
        }

        if (ValidatorHelper.isValidString(item.getBackgroundImage()))
            Picasso.get().load(item.getBackgroundImage()).into(holder.backgroundView);
        else {
            Picasso.get().cancelRequest(holder.backgroundView);
            holder.backgroundView.setImageDrawable(null);
        }

        // The lambda captures this bind's item and holder, so a rebind replaces the listener with
        // one for the new item.
        holder.container.setOnClickListener((view) -> onNearbyItemClick(item, holder, view));

        // For a title "Cafe" with count 12 the label reads "Cafe (12)".
        holder.titleView.setText(item.getTitle() + " (" + item.getCount() + ")");
    }

    private KeplerEvent buildKeplerEvent(MainPageItemNearbyPlaces.MainPageItemNearbyPlaceItem item, ViewHolder holder) {
        // Reads holder.getAdapterPosition() when it is called, not at bind time, so the logged
        // position follows the holder's current place in the list.
        return new KeplerEvent("home_page", "", new KeplerEvent.StringDetail (item.title), "click", holder.getAdapterPosition(), listPosition);
    }

    private void onNearbyItemClick(MainPageItemNearbyPlaces.MainPageItemNearbyPlaceItem item, ViewHolder holder, View view) {
        // The event is handed over as a lambda, so buildKeplerEvent runs only if and when
        // logKeplerEvent calls it; the selection callback always runs after the logging call
        // returns.
        analyticsHelper.logKeplerEvent ("nearyou" , () -> buildKeplerEvent(item, holder) );
        onMainPageItemClickListener.onNearbyItemSelect(item);
    }

    /**
     * An inner class, not a static one, so its constructor can read the adapter's itemWidth and
     * itemHeight.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ViewGroup container;
        LocaleAwareTextView titleView;
        ImageView iconView;
        ImageView backgroundView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.lytMain);
            titleView = itemView.findViewById(R.id.txtTitle);
            iconView = itemView.findViewById(R.id.imgIcon);
            backgroundView = itemView.findViewById(R.id.imgBackground);

            // This edits the existing layout params of the container in place, which relies on the
            // inflated layout having given lnlMain params.
            container.getLayoutParams().width = itemWidth;
            container.getLayoutParams().height = itemHeight;
        }
    }
}
