/*
 * Shows up to three orders as expandable rows. Tapping a row's header expands it and collapses any
 * other. Tapping one of its listed products ticks it and reports the order and product to the
 * listener. Selection lives in three int fields shared by every row, and each click handler
 * changes them, then calls notifyDataSetChanged so all rows are rebound from that state. All three
 * fields start at 0, so no row starts expanded unless an order has id 0.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hollowsoft.library.fontdroid.TextView;
import com.syvarex.android.Model.OrderInfo;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnOrderInfoClickListener;

import java.util.ArrayList;

public class RecyclerViewUploadPhotoOrders extends RecyclerView.Adapter<RecyclerViewUploadPhotoOrders.ViewHolder> {

    private ArrayList<OrderInfo> orderInfos;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Id of the expanded order, or -1 after the expanded header is tapped again; onBindViewHolder
     * compares each row's order id to it.
     */
    private int selectedOrderId;
    private int selectedVariationId;
    /**
     * Order that owns the ticked product, kept apart from selectedVariationId so the same
     * variation id in another order is not ticked too.
     */
    private int selectedVariationOrderId;
    private OnOrderInfoClickListener clickListener;

    public RecyclerViewUploadPhotoOrders(Context context, ArrayList<OrderInfo> orderInfos, OnOrderInfoClickListener clickListener) {
        this.context = context;
        this.orderInfos = orderInfos;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Caps the list at three rows: with five orders only the first three are shown, and with
        // two orders both are.
        return Math.min(3, orderInfos.size());
    }

    @Override
    public RecyclerViewUploadPhotoOrders.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.order_info_group, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerViewUploadPhotoOrders.ViewHolder holder, int position) {
        final OrderInfo orderInfo = orderInfos.get(position);

        String date = orderInfo.getDate();
        // Keeps the text before the first space, so a value of "A B" shows as "A". The date is
        // expected to contain a space, since indexOf returns -1 otherwise and substring(0, -1)
        // throws.
        date = date.substring(0, date.indexOf(" "));

        holder.date.setText(date);
        if (orderInfo.getId() == selectedOrderId) {
            holder.productsParent.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(R.drawable.ic_minus_orange);

            holder.date.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkSecondary));
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
        } else {
            holder.productsParent.setVisibility(View.GONE);
            holder.icon.setImageResource(R.drawable.ic_plus_orange);

            holder.date.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
            holder.label.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkSecondary));
        }
        holder.label.setText(orderInfo.getVendorTitle());
        holder.contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the expanded header collapses it, and tapping another one moves the
                // expansion there; the full rebind below closes the old row.
                if (selectedOrderId == orderInfo.getId())
                    selectedOrderId = -1;
                else
                    selectedOrderId = orderInfo.getId();

                notifyDataSetChanged();
            }
        });

        // A recycled holder still holds product rows from its last binding, so they are cleared
        // before the filtered products are added again.
        holder.productsParent.removeAllViews();
        for (OrderInfo.Product product : orderInfo.getProducts()) {
            // Only products priced above 4999 that carry a positive variation id get a row: one at
            // 5000 with variation 3 is listed, one at 4999 is not.
            if (product.getPrice() > 4999 && product.getProductVariationId() > 0) {
                View childItem = inflater.inflate(R.layout.order_info_item, null, false);
                TextView txtLabel = childItem.findViewById(R.id.txtLabel);
                ImageView imgIcon = childItem.findViewById(R.id.imgIcon);

                txtLabel.setText(product.getTitle() + "");
                if (selectedVariationOrderId == orderInfo.getId() && selectedVariationId == product.getProductVariationId()) {
                    imgIcon.setImageResource(R.drawable.ic_tick_on);
                    txtLabel.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
                } else {
                    imgIcon.setImageResource(R.drawable.ic_tick_off);
                    txtLabel.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
                }
                childItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Choosing a product also keeps its order expanded and records the order
                        // id, then tells the listener before rebinding so the tick moves to this
                        // row.
                        selectedOrderId = orderInfo.getId();
                        selectedVariationId = product.getProductVariationId();
                        selectedVariationOrderId = orderInfo.getId();
                        clickListener.onOrderInfoSelect(orderInfo, product);
                        notifyDataSetChanged();
                    }
                });
                holder.productsParent.addView(childItem);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView label;
        public ImageView icon;
        public TextView date;
        public ViewGroup dividerContainer;
        public ViewGroup contentContainer;
        public ViewGroup productsParent;
        public ViewGroup container;

        /**
         * Looks up the child views once per holder so each bind can reuse them.
         */
        public ViewHolder(View view) {
            super(view);
            dividerContainer = view.findViewById(R.id.lnlDividerContainer);
            contentContainer = view.findViewById(R.id.lnlContentContainer);
            productsParent = view.findViewById(R.id.lytProductsParent);
            container = view.findViewById(R.id.lnlContainer);

            icon = view.findViewById(R.id.imgIcon);
            label = view.findViewById(R.id.txtLabel);
            date = view.findViewById(R.id.txtDate);
        }
    }
}
