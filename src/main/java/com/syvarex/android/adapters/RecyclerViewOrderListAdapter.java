/*
 * Shows a list of orders as cards. Each card has the vendor name and logo, the date, the total
 * price in Persian digits, a nested list of the order's products, and a send-comment button that
 * is hidden once the order has a review. A single click listener per row dispatches by view id to
 * three OnOrderListSelectListener callbacks: follow order, send comment, and select the whole
 * card. Each callback receives the row position. On every bind the nested list gets a new
 * LinearLayoutManager and a new RecyclerViewProductListAdapter for that order's products.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hollowsoft.library.fontdroid.TextView;
import com.squareup.picasso.Picasso;
import com.syvarex.android.Helper.MetricHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.Helper.RoundedTransformation;
import com.syvarex.android.Model.OrderInfo;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnOrderListSelectListener;

import java.util.ArrayList;

public class RecyclerViewOrderListAdapter extends RecyclerView.Adapter<RecyclerViewOrderListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<OrderInfo> orderList;
    private OnOrderListSelectListener orderSelectListener;

    public RecyclerViewOrderListAdapter(Context context, ArrayList<OrderInfo> orderInfoList, OnOrderListSelectListener onOrderListSelectListener) {
        this.context = context;
        orderList = orderInfoList;
        orderSelectListener = onOrderListSelectListener;
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.recycler_view_order_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // One listener serves three views, so the tapped view's id picks the callback; a click
        // from any view with another id does nothing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.lnlFollowOrder:

                        if (orderSelectListener != null) {
                            orderSelectListener.onFollowOrderSelect(position);
                        }

                        break;

                    case R.id.lnlSendComment:

                        if (orderSelectListener != null) {
                            orderSelectListener.onSendCommentSelect(position);
                        }

                        break;

                    case R.id.lnlContainer:

                        if (orderSelectListener != null) {
                            orderSelectListener.onItemSelect(position);
                        }

                        break;
                }
            }
        };

        // Listeners are set anew on each bind because holders are recycled; the new listener
        // captures this bind's position, so taps on a reused card report the order it now shows.
        // The nested product list is likewise given a fresh manager and adapter below, so it never
        // keeps the products of a previous order.
        holder.sendCommentLayout.setOnClickListener(onClickListener);
        holder.followOrderLayout.setOnClickListener(onClickListener);
        holder.containerLayout.setOnClickListener(onClickListener);

        // set layout manager to recyclerView
        holder.productList.setLayoutManager(new LinearLayoutManager(context));

        // create an Object for Adapter
        RecyclerViewProductListAdapter productAdapter = new RecyclerViewProductListAdapter(context, orderList.get(position).getProducts());

        // set adapter to recyclerView
        holder.productList.setAdapter(productAdapter);

        // All text fields are overwritten on every bind so a recycled card never shows an earlier
        // order's values.
        holder.vendorNameText.setText(orderList.get(position).getVendorTitle());
        holder.dateText.setText(orderList.get(position).getDate());
        // getTotalValue is passed through NumberHelper, which formats it as a Persian-digit
        // string.
        holder.totalPriceText.setText(NumberHelper.with().formattedPersianNumber(orderList.get(position).getTotalValue()));

        // Visibility is set in both branches: a card reused from a reviewed order has the button
        // hidden, and it must be shown again for an order without a review.
        if (orderList.get(position).isHasReview()) {
            holder.sendCommentLayout.setVisibility(View.GONE);
        } else {
            holder.sendCommentLayout.setVisibility(View.VISIBLE);
        }

        //================== load thumbnail ======================

        Picasso.with(context).load("" + orderList.get(position).getVendorLogo()).placeholder(R.drawable.ph_telvotec).transform(new RoundedTransformation(MetricHelper.dpToPx(context, 2), 0)).into(holder.thumbnail);
    }

    /**
     * Caches the card's views, found once per inflated card, so binding does not search the view
     * tree each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout containerLayout;
        RecyclerView productList;
        LinearLayout sendCommentLayout;
        LinearLayout followOrderLayout;
        ImageView thumbnail;
        TextView totalPriceText;
        TextView dateText;
        TextView vendorNameText;

        CardView cardView;

        public ViewHolder(View view) {

            super(view);

            cardView = (CardView) view.findViewById(R.id.cardView);
            sendCommentLayout = (LinearLayout) view.findViewById(R.id.lnlSendComment);
            followOrderLayout = (LinearLayout) view.findViewById(R.id.lnlFollowOrder);
            containerLayout = (LinearLayout) view.findViewById(R.id.lnlContainer);
            vendorNameText = (TextView) view.findViewById(R.id.txtName);
            dateText = (TextView) view.findViewById(R.id.txtTime);
            totalPriceText = (TextView) view.findViewById(R.id.txtTotalPrice);
            productList = (RecyclerView) view.findViewById(R.id.productRecyclerView);
            thumbnail = (ImageView) view.findViewById(R.id.imgThumbnail);
        }
    }
}
