/*
 * Lists vendors found by search as text rows. Each row shows the vendor's highlight, or its title
 * when ValidatorHelper rejects the highlight, styled by SearchResultParent.setSpans with a dark
 * blue resolved in the constructor. Vendors that do not deliver to the current area get a gray
 * background and a visible out-of-area label. A tap forwards the vendor to the
 * SearchFragmentController and logs an analytics event with the row's position.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.SearchFragmentController;
import com.syvarex.android.model.SearchResultParent;
import com.syvarex.android.model.SearchResultProduct.Vendor;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class VendorSearchAdapter extends RecyclerView.Adapter<VendorSearchAdapter.ViewHolder> {

    public Context context;
    public ArrayList<Vendor> vendors;
    public int highlightColor;
    public final SearchFragmentController controller;
    public AnalyticsHelper analytics;

    public VendorSearchAdapter(Context context, ArrayList<Vendor> vendors, SearchFragmentController controller, AnalyticsHelper analytics) {
        this.context = context;
        this.vendors = vendors;
        this.controller = controller;
        this.analytics = analytics;
        highlightColor = ContextCompat.getColor(context, R.color.colorDarkBlue);
    }

    @Override
    public int getItemCount() {
        return vendors.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Vendor vendor = vendors.get(position);
        holder.container.setOnClickListener(view -> handleVendorClick(vendor, holder, view));
        String info = ValidatorHelper.isValidString(vendor.getHighlight()) ? vendor.getHighlight() : vendor.getTitle();
        SearchResultParent.setSpans(holder.nameView, info, highlightColor);
        // Both branches set the background and the label, because a recycled holder keeps whatever
        // the previous vendor left. Delivering vendors get white with the label hidden; others get
        // #F3F3F3 with the label shown.
        if(vendor.isDeliver()){
            holder.container.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.outOfPolygonView.setVisibility(View.GONE);
        }else {
            holder.container.setBackgroundColor(Color.parseColor("#F3F3F3"));
            holder.outOfPolygonView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(com.syvarex.android.R.layout.item_search_vendor, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Reads the adapter position separately for the controller and for the analytics label, both
     * at tap time. The controller is called without a null check here, so it must be non-null
     * whenever rows can be tapped.
     */
    private void handleVendorClick(Vendor vendor, ViewHolder holder, View view) {
        controller.onVendorClick(vendor, holder.getAdapterPosition());
        analytics.setEvent("search result vendor", "" + holder.getAdapterPosition());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;
        public LocaleAwareTextView nameView;
        public LocaleAwareTextView outOfPolygonView;

        public ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.lnlContainer);
            nameView = (LocaleAwareTextView) view.findViewById(R.id.txtName);
            outOfPolygonView = (LocaleAwareTextView) view.findViewById(R.id.item_searchVendor_outOfPolygon);

        }

    }
}
