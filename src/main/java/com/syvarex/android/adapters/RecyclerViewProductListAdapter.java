/*
 * Binds the products of one order; RecyclerViewOrderListAdapter uses it for the nested list inside
 * each order card. Each row shows the product title, with the quantity in parentheses when it is
 * not 1, and a price. When the product has a discount, the price shows the original amount struck
 * through, followed by the discounted amount in a fixed highlight color.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.Model.OrderInfo;
import com.syvarex.android.R;

import java.util.ArrayList;

public class RecyclerViewProductListAdapter extends RecyclerView.Adapter<RecyclerViewProductListAdapter.ViewHolder> {

    private Context context;
    private ArrayList<OrderInfo.Product> products;

    public RecyclerViewProductListAdapter(Context context, ArrayList<OrderInfo.Product> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.recycler_view_product_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // set name and quantity

        holder.nameText.setText(products.get(position).getTitle() + (products.get(position).getQuantity() == 1 ? "" : " (" + NumberHelper.with().formattedPersianNumber(products.get(position).getQuantity()) + ")"));

        // getTotalPrice is treated as the price after discount, so the original price is total
        // plus discount. For example, total 80000 and discount 20000 give the formatted 100000, a
        // space, and then the formatted 80000.
        if (products.get(position).getProductDiscount() > 0) {
            String totalPriceText = NumberHelper.with().formattedPersianNumber(products.get(position).getTotalPrice() + products.get(position).getProductDiscount()) + " ";

            String discountPriceText = NumberHelper.with().formattedPersianNumber(products.get(position).getTotalPrice());

            // BufferType.SPANNABLE makes getText return a Spannable, which the cast on the next
            // line relies on so spans can be added after the text is set.
            holder.priceText.setText(totalPriceText + discountPriceText, TextView.BufferType.SPANNABLE);

            Spannable spannable = (Spannable) holder.priceText.getText();

            // The strikethrough runs from 0 to length-1, so the separating space is left unstruck.
            // The color span starts right after that space and ends at the end of the text,
            // covering only the discounted amount. Because both ranges come from the lengths of
            // the formatted strings, they stay correct whatever digits NumberHelper produces.
            spannable.setSpan(new StrikethroughSpan(), 0, totalPriceText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ed0c6e")), totalPriceText.length(), (totalPriceText + discountPriceText).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            // Setting a new plain string also drops any spans a recycled row carried from a
            // discounted product.
            holder.priceText.setText("" + NumberHelper.with().formattedPersianNumber(products.get(position).getTotalPrice()));
        }
    }

    /**
     * The library TextView is written out in full because android.widget.TextView is imported for
     * TextView.BufferType.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        com.hollowsoft.library.fontdroid.TextView nameText;
        com.hollowsoft.library.fontdroid.TextView priceText;

        public ViewHolder(View view) {
            super(view);

            nameText = (com.hollowsoft.library.fontdroid.TextView) view.findViewById(R.id.txtName);
            priceText = (com.hollowsoft.library.fontdroid.TextView) view.findViewById(R.id.txtPrice);
        }
    }
}
