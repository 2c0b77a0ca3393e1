/*
 * Renders one page of home-page service tiles: each tile shows a service's title, an optional
 * status label, its first icon URL and a card background colour, and a tap is forwarded to the
 * shared item click listener. onCreateViewHolder inflates the tile and sizes its height from the
 * screen width, and onBindViewHolder fills it from the service at that position. The service list
 * is kept by reference, so the adapter reflects whatever list the caller passes, such as a
 * sub-list view of a larger list.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnMainPageItemClickListener;
import com.syvarex.android.model.MainPageItemServices;
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.List;

public class MainPageNormalServicesAdapter extends RecyclerView.Adapter<MainPageNormalServicesAdapter.ViewHolder> {


    public Context context;
    public List<MainPageItemServices.MainPageItemServicesService> services;
    public OnMainPageItemClickListener clickListener;
    public int primaryColor;

    public MainPageNormalServicesAdapter(Context mContext, @NonNull List<MainPageItemServices.MainPageItemServicesService> services, OnMainPageItemClickListener listener, int parentPosition, AnalyticsHelper analytics) {
        this.context = mContext;
        this.services = services;
        this.clickListener = listener;
        // Resolved once here so each bind can reuse it as the colour passed to
        // Utils.tryParseColor.
        this.primaryColor = ContextCompat.getColor(mContext, R.color.colorPrimary);
    }

    private void notifyServiceClicked(MainPageItemServices.MainPageItemServicesService service, View v) {
        if(clickListener != null) {
            clickListener.onServiceClicked(service);
        }
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MainPageItemServices.MainPageItemServicesService service = services.get(position);

        holder.titleView.setText(service.getTitle());

        // An empty status string hides the label with GONE so it takes no space; any other text is
        // shown as given.
        if(!service.getStatus().equals("")) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(service.getStatus());
        } else {
            holder.statusView.setVisibility(View.GONE);
        }

        // A recycled holder may still have a load in flight for an earlier service; cancelling it
        // and clearing to transparent stops that old icon from landing on this tile.
        Picasso.get().cancelRequest(holder.icon);
        holder.icon.setImageResource(android.R.color.transparent);

        // Only the first icon URL is used; an empty icon list leaves the tile transparent.
        if((ValidatorHelper.listSize(service.getIcon())) > 0)
        {
            Picasso.get().load(service.getIcon().get(0)).into(holder.icon);
        }

        // primaryColor is passed alongside the service's colour string, so a tile still gets a
        // background when that string is not a usable colour.
        holder.backgroundCard.setCardBackgroundColor(Utils.tryParseColor(service.getBackgroundColor(), this.primaryColor));

        // The lambda captures this bind's service, so rebinding replaces the listener and a tap
        // reports the tile's current service.
        holder.mainLayout.setOnClickListener(v -> notifyServiceClicked(service, v));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_main_page_normal_services, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LocaleAwareTextView statusView;
        public LocaleAwareTextView titleView;
        public ViewGroup mainLayout;
        public ViewGroup constraintLayout;
        public ImageView icon;
        public CardView backgroundCard;

        public ViewHolder(View v) {
            super(v);

            icon = v.findViewById(R.id.imgIcon);
            mainLayout = v.findViewById(R.id.lytMain);
            titleView = v.findViewById(R.id.txtTitle);
            backgroundCard = v.findViewById(R.id.lytBackground);
            statusView = v.findViewById(R.id.txtStatus);
            constraintLayout = v.findViewById(R.id.lytConstraint);

            // Height is a quarter of the screen width less 60dp, so four tiles fit one row; e.g.
            // on a 1080px-wide screen where 60dp is 180px, each tile is (1080 - 180) / 4 = 225px
            // high.
            constraintLayout.getLayoutParams().height = (MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel(60)) / 4;

        }
    }

}
