/*
 * Renders each product as a two-text row with a name line and a price line, and is used as the
 * nested list inside an order row. The name shows the quantity only when it is not 1. When a
 * product has a discount, the price line holds the original price struck through, followed by the
 * charged price in the primary color.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.model.Product;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewProductListAdapter extends RecyclerView.Adapter<RecyclerViewProductListAdapter.ViewHolder> {
    public Context context;
    public ArrayList<Product> products;
    public int primaryColor;

    public RecyclerViewProductListAdapter(Context context, ArrayList<Product> products) {
        this.context = context;
        this.products = products;
        // Resolved once here instead of on every bind, since each discounted row uses it.
        primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.recycler_view_product_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Quantity 1 gives the bare title. Any other quantity, such as 3, gives the title, a space
        // and the formatted quantity in parentheses.
        holder.name.setText(products.get(position).getTitle() + (
               (products.get(position).getQuantity() == 1) ? "" :
                       (" " + "(" +
                       NumberHelper.with().formattedPersianNumber(products.get(position).getQuantity()) +
                       ")")
                )
        );
        if (products.get(position).getProductDiscount() > 0) {
            // The original price is rebuilt as the total plus the discount. The string named
            // discount holds the charged total.
            String fullPrice = NumberHelper.with().formattedPersianNumber(products.get(position).getTotalPrice() + products.get(position).getProductDiscount()) + " ";
            String discount = NumberHelper.with().formattedPersianNumber(products.get(position).getTotalPrice());
            // BufferType.SPANNABLE makes getText return a Spannable, which the next cast depends
            // on.
            holder.price.setText(fullPrice + discount, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) holder.price.getText();
            // The strike ends one character early to skip the separating space. If the two strings
            // formatted as "100 " and "80", characters 0 to 3 are struck and 4 to 6 are colored.
            spannable.setSpan(new StrikethroughSpan(), 0, fullPrice.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(primaryColor), fullPrice.length(), (fullPrice + discount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Plain setText replaces any spans left from an earlier discounted bind on this
            // recycled view.
            holder.price.setText(NumberHelper.with().formattedPersianNumber(products.get(position).getTotalPrice()) + "");
        }

    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public LocaleAwareTextView name;
        public LocaleAwareTextView price;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.txtName);
            price = view.findViewById(R.id.txtPrice);
        }
    }
}
