/*
 * Base adapter for a list that mixes vendor rows with banner rows. Each item's type string decides
 * the row kind. "VENDOR" maps to view type 1, whose holders are created and bound by the subclass
 * through the two abstract methods. Every other type maps to 2, which this class inflates and
 * binds as a banner. Banner taps go to the OnRestaurantSelectListener.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnRestaurantSelectListener;
import com.syvarex.android.model.ListBanner;
import com.syvarex.android.model.VendorListBanner;
import com.syvarex.android.model.VendorListItem;

import java.util.ArrayList;

public abstract class VendorListWithBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract void onBindRestaurantViewHolder(RecyclerView.ViewHolder holder, int position);
    public abstract ViewHolder onCreateVendorViewHolder(ViewGroup parent, int viewType);

    public Context context;
    public LayoutInflater inflater;
    public final int margin;
    public ArrayList<VendorListItem> items;
    public OnRestaurantSelectListener onRestaurantSelectListener;

    public VendorListWithBannerAdapter(Context context, ArrayList<VendorListItem> items, OnRestaurantSelectListener onRestaurantSelectListener) {
        this.context = context;
        this.items = items;
        this.onRestaurantSelectListener = onRestaurantSelectListener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        margin = MyApplication.convertDpToPixel(10);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null type throws here, and any string other than "VENDOR" counts as a banner.
        String vendorType = items.get(position).getType();
        return vendorType.equals("VENDOR") ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Repeats the type test of getItemViewType rather than reading the holder's view type. The
        // two must stay in agreement, or a banner holder reaches the vendor binder.
        if (items.get(position).getType().equals("VENDOR")) {
            onBindRestaurantViewHolder(holder, position);
        } else {
            onBindBannerViewHolder(holder, position);
        }
    }

    public void onBindBannerViewHolder(RecyclerView.ViewHolder rHolder, int position) {
        ListBanner.BaseBannerViewHolder holder = (ListBanner.BaseBannerViewHolder) rHolder;
        // Non-vendor items must wrap a VendorListBanner or the cast throws. Null data hides the
        // container and clears its click listener instead of binding.
        ListBanner banner = ((VendorListBanner) items.get(position).getItem()).getData();
        if (banner == null) {
            holder.lnlBannerContainer.setOnClickListener(null);
            holder.lnlBannerContainer.setVisibility(View.GONE);
            return;
        }
        holder.lnlBannerContainer.setVisibility(View.VISIBLE);
        holder.bind(banner);
        holder.lnlBannerContainer.setOnClickListener(view -> handleBannerClick(banner, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return onCreateVendorViewHolder(parent, viewType);
        } else {
            View view = inflater.inflate(R.layout.recycler_view_restaurant_list_banner, parent, false);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            // The banner gets margin on the left and right and half of it, integer-divided, above
            // and below, so a margin of 25 px yields 12 px vertically. The cast holds because
            // inflating with the RecyclerView as parent gives RecyclerView.LayoutParams.
            layoutParams.setMargins(margin, margin / 2, margin, margin / 2);
            return new ListBanner.BaseBannerViewHolder(view);
        }
    }

    private void handleBannerClick(ListBanner banner, View view) {
        onRestaurantSelectListener.onBannerSelect(banner);
    }

    /**
     * Plain holder type that subclasses can return from onCreateVendorViewHolder; it adds nothing
     * to RecyclerView.ViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
