/*
 * Binds a list of product search results into rows of item_search_product. Each row shows the name
 * (optionally with highlight spans), a Picasso-loaded thumbnail, a discount badge, the delivery
 * fee and its style, the vendor, a description, the price and the rating. A tap on a row is logged
 * through AnalyticsHelper and then passed to the SearchFragmentController, when one was given. The
 * products list is stored as given, not copied, so later changes to it need an adapter notify.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.SearchFragmentController;
import com.syvarex.android.model.SearchResultParent;
import com.syvarex.android.model.SearchResultProduct;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.Rate;

import java.util.ArrayList;

public class ProductSearchAdapter extends RecyclerView.Adapter<ProductSearchAdapter.ViewHolder>{
    public Context context;
    public ArrayList<SearchResultProduct> products;
    public boolean useHighlight;
    public SearchFragmentController controller;
    /**
     * Resolved once in the constructor from colorDarkBlue and reused for every highlight span.
     */
    public int highlightColor;
    public AnalyticsHelper analyticsHelper;

    public ProductSearchAdapter(Context context, ArrayList<SearchResultProduct> products, SearchFragmentController controller, boolean useHighlight, AnalyticsHelper analyticsHelper) {
        this.context = context;
        this.products = products;
        this.useHighlight = useHighlight;
        this.controller = controller;
        this.analyticsHelper = analyticsHelper;

        this.highlightColor = ContextCompat.getColor(context, R.color.colorDarkBlue);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the parent's layout params apply while RecyclerView attaches
        // the row itself.
        View view = inflater.inflate(R.layout.item_search_product, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * The analytics event gets the position captured when the row was bound, while the controller
     * gets getAdapterPosition at click time. The two differ if items moved without a rebind.
     */
    private void handleProductClick(int position, SearchResultProduct searchResultProduct, ViewHolder viewHolder, View view) {
        analyticsHelper.setEvent("search result product",  "" + position);
        if (controller != null) {
            controller.onProductClick(searchResultProduct, viewHolder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        final SearchResultProduct product = products.get(i);
        // The lambda captures this bind's position and product; each rebind replaces the listener
        // set by the previous bind.
        viewHolder.container.setOnClickListener(view -> handleProductClick(i, product, viewHolder, view));

        // With highlighting on, the name is built from the product's highlight data, with spans in
        // highlightColor, instead of from the plain title.
        if (useHighlight) {
            SearchResultParent.setSpans(viewHolder.nameText, product.getHighlight(), highlightColor);
        } else {
            viewHolder.nameText.setText(product.getTitle());
        }

        // Cancels any load still pending for a recycled thumbnail, so an earlier product's image
        // can't land on this row, then shows the placeholder. Products without a valid image URL
        // keep that placeholder.
        Picasso.get().cancelRequest(viewHolder.thumbnail);
        viewHolder.thumbnail.setImageResource(R.drawable.svg_ph_food);
        if (ValidatorHelper.isValidString(product.getImage())) {
            Picasso.get().load(product.getImage()).placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_dim_ph_food)).into(viewHolder.thumbnail);
        }

        if (product.getDiscount() > 0) {
            viewHolder.discountLayout.setVisibility(View.VISIBLE);
            // The discount is a fraction, so 0.15 shows as 15. The int cast truncates, so 0.155
            // also shows 15.
            viewHolder.discountText.setText((int) (product.getDiscount() * 100) + " % ");
        } else {
            viewHolder.discountLayout.setVisibility(View.GONE);
        }

        // A fee of -1 hides the fee layout with INVISIBLE, which keeps its space in the row. A fee
        // of 0 shows the free label, and any other fee is formatted with the toman string.
        if (product.getVendor().getDeliveryFee() != -1) {
            viewHolder.deliveryFeeLayout.setVisibility(View.VISIBLE);
            if (product.getVendor().getDeliveryFee() == 0) {
                viewHolder.deliveryFeeText.setText(R.string.free);
            } else {
                viewHolder.deliveryFeeText.setText(context.getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(product.getVendor().getDeliveryFee())));
            }
        } else {
            viewHolder.deliveryFeeLayout.setVisibility(View.INVISIBLE);
        }

        // Express vendors get the primary color and the express icon on the title, colon and fee.
        // Other vendors get gray and a title built from the vendor type. Both branches set every
        // styled view, so a recycled row never keeps the other style.
        if (product.getVendor().isExpress()) {
            viewHolder.deliveryFeeTitleText.setText(R.string.snappExpressDeliveryTextSmall);
            viewHolder.deliveryFeeTitleText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            viewHolder.colonText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            viewHolder.deliveryFeeText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            viewHolder.deliveryFeeIcon.setImageResource(R.drawable.svg_express_color_primary);
        } else {
            viewHolder.deliveryFeeTitleText.setText(context.getString(R.string.vendorDeliveryTextSmall, product.getVendor().getType()));
            viewHolder.deliveryFeeTitleText.setTextColor(context.getResources().getColor(R.color.n_text_color_gray));
            viewHolder.colonText.setTextColor(context.getResources().getColor(R.color.n_text_color_gray));
            viewHolder.deliveryFeeText.setTextColor(context.getResources().getColor(R.color.n_text_color_gray));
            viewHolder.deliveryFeeIcon.setImageResource(R.drawable.svg_vendor_biker_color_gray);
        }

        viewHolder.descriptionText.setText(product.getDescription());
        viewHolder.vendorTitleText.setText(product.getVendor().getTitle());

        if (product.getDiscount() > 0) {
            // Original and discounted prices share one spannable text. With price 100000 and
            // discount 0.2, the second part is (int)(100000 - 20000) = 80000, after five spaces of
            // padding.
            String priceA = NumberHelper.with().formattedPersianNumber(product.getPrice()) + " " + context.getString(R.string.toman) + " ";
            String priceB = "     " + NumberHelper.with().formattedPersianNumber((int) (product.getPrice() - (product.getPrice() * product.getDiscount()))) + " " + context.getString(R.string.toman) + " ";
            viewHolder.priceText.setText(priceA + priceB, TextView.BufferType.SPANNABLE);
            Spannable spannableText = (Spannable) viewHolder.priceText.getText();
            // The strikethrough ends one character early, leaving priceA's trailing space
            // unstruck. The gray color then covers all of priceB, the discounted part.
            spannableText.setSpan(new StrikethroughSpan(), 0, priceA.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableText.setSpan(new ForegroundColorSpan(Color.parseColor("#9f9f9f")), priceA.length(), priceA.length() + priceB.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            viewHolder.priceText.setText(NumberHelper.with().formattedPersianNumber(product.getPrice()) + " " + context.getString(R.string.toman));
        }

        // The rating is passed to the Rate view multiplied by ten.
        viewHolder.rating.setText(product.getRating() * 10);
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;
        public LocaleAwareTextView nameText;
        public LocaleAwareTextView descriptionText;
        public LocaleAwareTextView priceText;
        public ImageView thumbnail;
        public ViewGroup discountLayout;
        public LocaleAwareTextView discountText;
        public ViewGroup deliveryFeeLayout;
        public ImageView deliveryFeeIcon;
        public LocaleAwareTextView deliveryFeeTitleText;
        public LocaleAwareTextView deliveryFeeText;
        public LocaleAwareTextView vendorTitleText;
        public LocaleAwareTextView colonText;
        public Rate rating;

        public ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.lnlContainer);
            rating = view.findViewById(R.id.rate);
            nameText = view.findViewById(R.id.txtName);
            descriptionText = view.findViewById(R.id.txtFoodDescription);
            priceText = view.findViewById(R.id.txtPrice);
            thumbnail = view.findViewById(R.id.imgThumbnail);
            discountLayout = view.findViewById(R.id.lytDiscount);
            discountText = view.findViewById(R.id.txtDiscount);
            deliveryFeeLayout = view.findViewById(R.id.lytDeliveryFee);
            deliveryFeeIcon = view.findViewById(R.id.imgDeliveryFee);
            deliveryFeeTitleText = view.findViewById(R.id.txtDeliveryFeeTitle);
            deliveryFeeText = view.findViewById(R.id.txtDeliveryFee);
            vendorTitleText = view.findViewById(R.id.txtVendorTitle);
            colonText = view.findViewById(R.id.txtColon);
        }
    }
}
