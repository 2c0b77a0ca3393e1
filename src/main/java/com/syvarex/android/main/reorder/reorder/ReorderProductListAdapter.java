/*
 * Shows a list of ProductInfo items in a RecyclerView, one inflated row per product with a title,
 * a price and a currency label. The adapter holds the caller's list by reference, so its size
 * drives getItemCount, and later changes appear only once the adapter is notified. A row's title
 * gets the count appended in parentheses unless the count is 1. The price is shown plain, or, when
 * the discount is above zero, as a struck-through original followed by the reduced price in the
 * primary colour. All numbers pass through NumberHelper.with().formattedPersianNumber.
 */
package com.syvarex.android.main.reorder.reorder;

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
import com.syvarex.android.model.ProductInfo;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class ReorderProductListAdapter extends RecyclerView.Adapter<ReorderProductListAdapter.ViewHolder> {
    public ArrayList<ProductInfo> products; //The list of items
    public Context context;
    /**
     * Resolved once in the constructor, so binding a row does not look the colour up again.
     */
    public int primaryColor;

    public ReorderProductListAdapter(Context context, ArrayList<ProductInfo> products) {
        this.context=context;
        this.products = products;
        primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    public ReorderProductListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView. The RecyclerView attaches the row itself.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.recycler_view_product_list, parent,
                false);
        //Create ViewHolder that stores the views of a cell (so we don't have to look them up)
        return new ReorderProductListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReorderProductListAdapter.ViewHolder holder, final int position) {
        // A count of 1 shows the bare title. Any other count, including 0, is appended: a count of
        // 3 gives the title followed by " (3)", with the 3 in formatted digits.
        holder.titleView.setText(products.get(position).getTitle()+
                (products.get(position).getCount() == 1?"":
                        (" ("+NumberHelper.with().formattedPersianNumber(products.get(position).getCount()))+")"));
        // Worked example: with a price of 50000 and a discount of 10000, the text is the formatted
        // 50000 plus a space, then the formatted 40000. A discount of zero or below falls through
        // to the plain price.
        if(products.get(position).getDiscount()>0){
            String originalPriceText = NumberHelper.with().formattedPersianNumber(products.get(position).getPrice()) + " ";
            String discountedPriceText = NumberHelper.with().formattedPersianNumber(products.get(position).getPrice() - products.get(position).getDiscount());
            holder.priceView.setText(originalPriceText + discountedPriceText, TextView.BufferType.SPANNABLE);
            // The cast works only because the text was just set with BufferType.SPANNABLE.
            Spannable spannable = (Spannable) holder.priceView.getText();
            // The strikethrough ends at originalPriceText.length()-1 so it skips the separating space. For
            // example, if the formatted price is 5 characters, originalPriceText is 6, the strike covers 0 to 5
            // and the coloured discounted price starts at 6.
            spannable.setSpan(new StrikethroughSpan(),  0, originalPriceText.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The colour runs from the first character after the space to the end of the combined
            // text, so it covers exactly the discounted price.
            spannable.setSpan(new ForegroundColorSpan(primaryColor),originalPriceText.length(), (originalPriceText+discountedPriceText).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        else{
            // Setting fresh plain text here means a recycled row that last showed a discount does
            // not keep its strikethrough or colour spans.
            holder.priceView.setText(""+NumberHelper.with().formattedPersianNumber(products.get(position).getPrice()));
        }
        // Made visible on every bind, so the currency label shows for each row whatever state the
        // recycled view arrived in.
        holder.tomanView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Looks up the three text views once per inflated row. The casts assume those ids in the
     * layout are LocaleAwareTextView instances.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LocaleAwareTextView titleView;
        public LocaleAwareTextView priceView;
        public LocaleAwareTextView tomanView;
        public ViewHolder(View view) {
            super(view);
            titleView = (LocaleAwareTextView) view.findViewById(R.id.txtName);
            priceView = (LocaleAwareTextView) view.findViewById(R.id.txtPrice);
            tomanView = (LocaleAwareTextView) view.findViewById(R.id.tomanTxt);
        }
    }
}
