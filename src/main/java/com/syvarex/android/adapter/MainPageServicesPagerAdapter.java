/*
 * Splits the home-page services into pages of four and shows each page as a four-column
 * right-to-left grid. getItemCount rounds the service count up to whole pages, and
 * onBindViewHolder gives each page a MainPageNormalServicesAdapter over a sub-list view of that
 * page's services. The click listener, parentPosition and analytics helper are handed through to
 * each page's adapter, and parentPosition can be changed with setParentPosition.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.interfaces.OnMainPageItemClickListener;
import com.syvarex.android.model.MainPageItemServices;
import com.syvarex.android.view.RtlGridLayoutManager;

import java.util.List;

public class MainPageServicesPagerAdapter extends RecyclerView.Adapter<MainPageServicesPagerAdapter.ViewHolder> {

    public Context context;
    public int parentPosition;
    public List<MainPageItemServices.MainPageItemServicesService> services;
    public OnMainPageItemClickListener clickListener;
    public AnalyticsHelper analyticsHelper;

    public MainPageServicesPagerAdapter(Context context, @NonNull List<MainPageItemServices.MainPageItemServicesService> services, OnMainPageItemClickListener listener, AnalyticsHelper analytics) {
        this.context = context;
        this.services = services;
        this.clickListener = listener;
        this.analyticsHelper = analytics;
        ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    public int getItemCount() {
        // Rounds up so a partial last page still gets a page; e.g. 10 services give ceil(2.5) = 3
        // pages and an empty list gives 0.
        return (int)Math.ceil(services.size() / 4.0f);
    }

    public void setParentPosition(int pos) {
        this.parentPosition = pos;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new layout manager and adapter are built on every bind, so a recycled page never keeps
        // the previous page's grid.
        final RtlGridLayoutManager lm = new RtlGridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);

        holder.itemsList.setLayoutManager(lm);
        // The sub-list is a view of services and the end is clamped to its size; e.g. with 10
        // services, page 2 gets indices 8 to 9.
        holder.itemsList.setAdapter(new MainPageNormalServicesAdapter(context, services.subList(position * 4, Math.min(services.size(), (position + 1) * 4)), clickListener, parentPosition, analyticsHelper));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_services_group, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final RecyclerView itemsList;
        public ViewHolder(View v) {
            super(v);
            itemsList = v.findViewById(R.id.rclItems);
        }
    }

}
