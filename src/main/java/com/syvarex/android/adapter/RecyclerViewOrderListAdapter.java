/*
 * Shows a list of orders, one row each with vendor logo, title, date, formatted total and a nested
 * list of that order's products. The outer list is this adapter's orders, and each order's
 * products come from getProducts with the app resources. Each row's container, send-comment button
 * and follow-order button share one click listener. onRowClick tells these apart by view id and
 * forwards the row index to the matching OnOrderListSelectListener callback.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.interfaces.OnOrderListSelectListener;
import com.syvarex.android.model.OrderInfo;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewOrderListAdapter extends RecyclerView.Adapter<RecyclerViewOrderListAdapter.ViewHolder> {

    public Context context;
    public ArrayList<OrderInfo> orders;
    public OnOrderListSelectListener listener;

    public RecyclerViewOrderListAdapter(Context context, ArrayList<OrderInfo> orders, OnOrderListSelectListener listener) {
        this.context = context;
        this.orders = orders;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.recycler_view_order_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The lambda captures the position passed to this bind, so clicks report that index until
        // the row is bound again.
        View.OnClickListener onClickListener = v -> onRowClick(position, v);
        holder.sendCommentButton.setOnClickListener(onClickListener);
        holder.followOrderButton.setOnClickListener(onClickListener);
        holder.container.setOnClickListener(onClickListener);
        // A fresh layout manager and RecyclerViewProductListAdapter are attached on every bind, so
        // a recycled row shows only the products of the order now at this position.
        holder.products.setLayoutManager(new LinearLayoutManager(context));
        holder.products.setAdapter(new RecyclerViewProductListAdapter(context, orders.get(position).getProducts(context.getResources())));
        holder.name.setText(orders.get(position).getVendorTitle());
        holder.time.setText(orders.get(position).getDate());
        holder.totalValue.setText(NumberHelper.with().formattedPersianNumber(orders.get(position).getTotalValue()));
        // Both branches set visibility explicitly because holders are reused; without the VISIBLE
        // branch, a row once used for a reviewed order would keep its button hidden.
        if (orders.get(position).isHasReview()) {
            holder.sendCommentButton.setVisibility(View.GONE);
        } else {
            holder.sendCommentButton.setVisibility(View.VISIBLE);
        }
        // Picasso shows the placeholder drawable until the vendor logo loads, then draws the logo
        // with a rounded transformation of radius 2.
        Picasso.get()
                .load(orders.get(position).getVendorLogo())
                .placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_ph_telvotec))
                .transform(ImageLoader.getRoundedTransformation(2))
                .into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    private void onRowClick(int position, View view) {
        // Each id maps to one listener callback, and a null listener makes every click a no-op. A
        // view with any other id does nothing.
        switch (view.getId()) {
            case R.id.lnlContainer:
                if (listener != null) {
                    listener.onItemSelect(position);
                }
                break;
            case R.id.lnlSendComment:
                if (listener != null) {
                    listener.onSendCommentSelect(position);
                }
                break;
            case R.id.lnlFollowOrder:
                if (listener != null) {
                    listener.onFollowOrderSelect(position);
                }
                break;
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public LocaleAwareTextView name;
        public LocaleAwareTextView time;
        public LocaleAwareTextView totalValue;
        public LinearLayout container;
        public LinearLayout sendCommentButton;
        public LinearLayout followOrderButton;
        public RecyclerView products;
        public ImageView thumbnail;

        /**
         * Views are looked up once per holder so that binds only set their contents.
         */
        public ViewHolder(View view) {
            super(view);
            sendCommentButton = view.findViewById(R.id.lnlSendComment);
            followOrderButton = view.findViewById(R.id.lnlFollowOrder);
            container = view.findViewById(R.id.lnlContainer);
            name = view.findViewById(R.id.txtName);
            time = view.findViewById(R.id.txtTime);
            totalValue = view.findViewById(R.id.txtTotalValue);
            products = view.findViewById(R.id.productRecyclerView);
            thumbnail = view.findViewById(R.id.imgThumbnail);
        }
    }

}
