/*
 * Binds a list of SmartProduct items to rows inflated from recycler_view_smart_product, one row
 * per list element. The adapter keeps the caller's list reference, so getItemCount and every bind
 * read whatever the list holds at that moment. onBindViewHolder fills the text views, thumbnail,
 * price text and rate badge, then forwards taps on the row container to the listener with the
 * bound position. ViewHolder looks up its child views once per inflated row, so binding only sets
 * values.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.Helper.MetricHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.Helper.RoundedTransformation;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.Model.SmartProduct;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnItemSelectListener;
import com.syvarex.android.utils.RTextView;

import java.util.ArrayList;

public class RecyclerViewSmartProductListAdapter extends RecyclerView.Adapter<RecyclerViewSmartProductListAdapter.ViewHolder> {


    private Context context;
    /**
     * Held by reference, not copied; when the caller changes this list, the adapter must be
     * notified before rows reflect it.
     */
    private ArrayList<SmartProduct> smartProducts;
    /**
     * May be null, in which case row taps are ignored.
     */
    private OnItemSelectListener onItemSelectListener;


    public RecyclerViewSmartProductListAdapter(Context context, ArrayList<SmartProduct> items, OnItemSelectListener listener) {
        this.context = context;
        this.smartProducts = items;
        this.onItemSelectListener = listener;
    }


    @Override
    public int getItemCount() {
        return smartProducts.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int birdType) {
        // The inflater comes from the constructor Context; attachToRoot is false because
        // RecyclerView attaches the row itself.
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = vi.inflate(R.layout.recycler_view_smart_product, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.txtProductName.setText(smartProducts.get(position).getProductName());

        holder.txtVendorName.setText(smartProducts.get(position).getVendorName());


        // Only a valid thumbnail string is fetched, with ph_food as placeholder and 2dp rounded
        // corners. Both the null branch and the invalid branch load ph_food directly, so a
        // recycled row never keeps the previous product's image.
        if (smartProducts.get(position).getProductThumbnail() != null) {
            if (ValidatorHelper.isValidString(smartProducts.get(position).getProductThumbnail())) {
                Picasso.get().load(smartProducts.get(position).getProductThumbnail())
                        .placeholder(R.drawable.ph_food)
                        .transform(new RoundedTransformation(MetricHelper.dpToPx(context, 2), 0))
                        .into(holder.imgThumbnail);
            } else {
                Picasso.get().load(R.drawable.ph_food).into(holder.imgThumbnail);
            }
        } else {
            Picasso.get().load(R.drawable.ph_food).into(holder.imgThumbnail);
        }

        // A positive discount shows the original price followed by the discounted price in one
        // spannable text. For example, price 10000 and discount 2000 show the formatted 10000
        // struck through, then the formatted 8000 coloured #ed0c6e. A discount of zero or less
        // shows only the price.
        if (smartProducts.get(position).getProductDiscount() > 0) {

            String price = NumberHelper.with().formattedPersianNumber(smartProducts.get(position).getProductPrice()) + " تومان ";
            String priceWithDiscount = NumberHelper.with().formattedPersianNumber(smartProducts.get(position).getProductPrice() - smartProducts.get(position).getProductDiscount()) + " تومان";

            // BufferType.SPANNABLE makes getText return a Spannable, which the cast below relies
            // on.
            holder.txtFoodCost.setText(price + priceWithDiscount, TextView.BufferType.SPANNABLE);

            Spannable spannable = (Spannable) holder.txtFoodCost.getText();

            // The price string ends with a space, so stopping one character short keeps that space
            // out of the strikethrough. The colour span then starts right after the space and runs
            // to the end of the combined text.
            spannable.setSpan(new StrikethroughSpan(), 0, price.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ed0c6e")), price.length(), (price + priceWithDiscount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            holder.txtFoodCost.setText(NumberHelper.with().formattedPersianNumber(smartProducts.get(position).getProductPrice()) + " تومان");
        }

        // This cast requires the txtRate background to be a GradientDrawable, whose fill is
        // recoloured per item from getRateColor.
        GradientDrawable drawable = (GradientDrawable) holder.txtRate.getBackground();
        drawable.setColor(smartProducts.get(position).getRateColor());

        // String.valueOf gives the float's Java text, for example 4.5f becomes "4.5", which
        // toPersianNumber then converts.
        holder.txtRate.setText(NumberHelper.with().toPersianNumber(String.valueOf(smartProducts.get(position).getFloatRate())));

        // A fresh listener is set on every bind and captures the position of that bind, so the
        // index reported is the one current when the row was bound.
        holder.lnlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemSelectListener != null)
                    onItemSelectListener.onItemSelect(position);
            }
        });

    }

    /**
     * Caches the row's child views; the casts require the layout's widgets to be of exactly these
     * types.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout lnlContainer;
        RTextView txtProductName;
        com.hollowsoft.library.fontdroid.TextView txtVendorName;
        com.hollowsoft.library.fontdroid.TextView txtFoodCost;
        com.hollowsoft.library.fontdroid.TextView txtRate;
        ImageView imgThumbnail;


        public ViewHolder(View view) {
            super(view);

            lnlContainer = (LinearLayout) view.findViewById(R.id.lnlContainer);
            txtProductName = (RTextView) view.findViewById(R.id.txtProductName);
            txtVendorName = (com.hollowsoft.library.fontdroid.TextView) view.findViewById(R.id.txtVendorName);
            txtFoodCost = (com.hollowsoft.library.fontdroid.TextView) view.findViewById(R.id.txtFoodCost);
            txtRate = (com.hollowsoft.library.fontdroid.TextView) view.findViewById(R.id.txtRate);
            imgThumbnail = (ImageView) view.findViewById(R.id.imgThumbnail);
        }
    }

}
