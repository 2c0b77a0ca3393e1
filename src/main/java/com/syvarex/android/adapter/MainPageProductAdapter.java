/*
 * Shows a horizontal strip of product cards on the main page, each with name, vendor, thumbnail,
 * stock, discount badge, delivery fee and price. The constructor fixes card width at three
 * quarters of the screen and caches the normal and disabled text colours; onBindViewHolder uses
 * them to switch a card between an active look and a dimmed look. That look depends on both the
 * showStock flag and the product's stock, and setShowStock rebinds every card when the flag
 * changes. A card tap logs an analytics event, then hands the product, showStock and an in-stock
 * flag to the click listener.
 */
package com.syvarex.android.adapter;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnMainPageProductClickListener;
import com.syvarex.android.model.FoodImage;
import com.syvarex.android.model.MainPageProduct;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.Discount;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class MainPageProductAdapter extends RecyclerView.Adapter<MainPageProductAdapter.ViewHolder> {


    public Context context;
    public OnMainPageProductClickListener clickListener;
    public ArrayList<MainPageProduct> products;
    public int itemWidth;
    public int titleColor;
    public int disabledColor;
    public boolean showStock;

    public AnalyticsHelper analyticsHelper;

    public MainPageProductAdapter(Context mContext, @NonNull ArrayList<MainPageProduct> products, OnMainPageProductClickListener listener, boolean showStock, AnalyticsHelper analytics) {
        this.context = mContext;
        this.products = products;
        this.showStock = showStock;
        this.clickListener = listener;
        this.analyticsHelper = analytics;
        // Multiplying before dividing keeps integer precision; e.g. a 1080px-wide screen gives
        // 1080 * 3 / 4 = 810px cards.
        this.itemWidth = MyApplication.metrics.widthPixels * 3 / 4;
        this.titleColor = ContextCompat.getColor(mContext, R.color.textColorGray);
        this.disabledColor = Color.parseColor("#a3a3a3");
    }

    /**
     * The analytics event is logged even when no listener is set; position is the one captured at
     * bind time, and stock > 0 tells the listener whether the product can be added.
     */
    private void onProductItemClick(int position, MainPageProduct product, int stock, View v) {
        analyticsHelper.setEvent("search result product", String.valueOf(position));
        if(clickListener != null) {
            clickListener.onProductClick(product, this.showStock, (stock > 0));
        }
    }

    public void setShowStock(boolean status) {
        this.showStock = status;
        // Every card's dimmed or active look depends on showStock, so the whole list is rebound
        // rather than single items.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MainPageProduct product = products.get(position);

        holder.nameView.setText(product.getProductVariationTitle());

        // The raw stock value is converted once and reused for the stock text, the dimmed check
        // and the click flag captured below.
        int countStock = ObservableOrderManager.convertStockFormat(product.getStock());

        // Any count above zero shows the count and the add icon; zero or less switches the title
        // to the sold-out string and hides both.
        if(countStock > 0) {
            holder.stockTitleView.setText(R.string.stock);
            holder.stockView.setText(countStock+"");
            holder.stockView.setVisibility(VISIBLE);
            holder.addIcon.setVisibility(VISIBLE);
        } else {
            holder.stockTitleView.setText(R.string.soldOut);
            holder.stockView.setVisibility(GONE);
            holder.addIcon.setVisibility(GONE);
        }

        // A card is active only when stock display is on and the product has stock; otherwise the
        // overlay is shown, texts take the disabled colour and the discount badge is disabled.
        if(this.showStock && (countStock > 0)) {
            holder.overlay.setVisibility(GONE);
            holder.stockView.setText(countStock+"");
            holder.nameView.setTextColor(this.titleColor);
            holder.vendorTitleView.setTextColor(this.titleColor);
            holder.discountPriceView.setTextColor(this.titleColor);
            holder.optionTitleView.setTextColor(this.titleColor);
            holder.discountView.setEnabled(true);
        } else {
            holder.overlay.setVisibility(VISIBLE);
            holder.nameView.setTextColor(this.disabledColor);
            holder.vendorTitleView.setTextColor(this.disabledColor);
            holder.discountPriceView.setTextColor(this.disabledColor);
            holder.optionTitleView.setTextColor(this.disabledColor);
            holder.discountView.setEnabled(false);
        }


        // Both images are reset on every bind so a recycled card never keeps the previous
        // product's picture or option icon.
        holder.thumbnail.setImageResource(R.drawable.svg_dim_ph_food);
        holder.optionIcon.setImageResource(R.drawable.svg_main_page_option_express);

        if((ValidatorHelper.listSize(product.getImages())) > 0)
        {
            // Only the first image's thumbnail is loaded, and only when its URL string passes the
            // validity check; otherwise the placeholder set above stays.
            if(ValidatorHelper.isValidString(product.getImages().get(0).getImageThumbnailSrc())) {
                Picasso.get().load(product.getImages().get(0).getImageThumbnailSrc()).placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_dim_ph_food)).into(holder.thumbnail);
            }
        }

        if(product.getDiscountRatio() > 0) {
            holder.discountView.setVisibility(VISIBLE);
            // The ratio is floored before being passed as an int, e.g. a ratio of 12.7 is shown as
            // 12.
            holder.discountView.setText((int)Math.floor(product.getDiscountRatio()));
        } else {
            holder.discountView.setVisibility(GONE);
        }

        // A fee of -1 hides the option row with INVISIBLE, so the row keeps its space and cards
        // stay the same height; 0 shows the free label and any other value a formatted amount.
        if(product.getDeliveryFee() != -1) {
            holder.optionMain.setVisibility(VISIBLE);
            if(product.getDeliveryFee() == 0) {
                holder.optionTitleView.setText(R.string.free);
            } else {
                holder.optionTitleView.setText(context.getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(product.getDeliveryFee())));
            }
        } else {
            holder.optionMain.setVisibility(INVISIBLE);
        }

        holder.vendorTitleView.setText(product.getVendorTypeTitle() +" "+ product.getVendorTitle());

        holder.cardView.setOnClickListener(v -> onProductItemClick(position, product, countStock, v));

        String price;
        String discountPrice;

        // With a discount, priceView gets the original price without the currency word and
        // discountPriceView the reduced price with it; e.g. price 50000 and discount 10000 show
        // 50000 and 40000 plus the currency. Without one, priceView alone shows the full price
        // with currency.
        if(product.getDiscount() > 0) {
            price = NumberHelper.with().formattedPersianNumber(product.getPrice());
            discountPrice = NumberHelper.with().formattedPersianNumber(product.getPrice() - product.getDiscount()) +" "+ context.getString(R.string.toman);

            holder.priceView.setText(price);
            holder.discountPriceView.setText(discountPrice);
            holder.discountPriceView.setVisibility(VISIBLE);
        } else {
            discountPrice = NumberHelper.with().formattedPersianNumber(product.getPrice()) +" "+ context.getString(R.string.toman);
            holder.priceView.setText(discountPrice);
            holder.discountPriceView.setText(discountPrice);
            holder.discountPriceView.setVisibility(GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_main_product, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LocaleAwareTextView nameView;
        public LocaleAwareTextView priceView;
        public LocaleAwareTextView discountPriceView;
        public ImageView thumbnail;
        public ImageView addIcon;
        public Discount discountView;
        public View overlay;
        public ViewGroup container;
        public ViewGroup cardView;
        public LocaleAwareTextView vendorTitleView;

        public LocaleAwareTextView optionTitleView;
        public ImageView optionIcon;
        public ViewGroup optionMain;

        public LocaleAwareTextView stockView;
        public LocaleAwareTextView stockTitleView;

        public ImageView optionDivider;

        public ViewHolder(View v) {
            super(v);

            cardView = v.findViewById(R.id.cardView);
            container = v.findViewById(R.id.lnlContainer);
            nameView = v.findViewById(R.id.txtName);
            priceView = v.findViewById(R.id.txtPrice);
            thumbnail = v.findViewById(R.id.imgThumbnail);
            discountPriceView = v.findViewById(R.id.txtDiscountPrice);
            optionTitleView = v.findViewById(R.id.txtOptionTitle);
            optionIcon = v.findViewById(R.id.imgOptionIcon);
            vendorTitleView = v.findViewById(R.id.txtVendorTitle);
            discountView = v.findViewById(R.id.discount);
            optionMain = v.findViewById(R.id.lytOptionMain);
            stockTitleView = v.findViewById(R.id.txtStockTitle);
            stockView = v.findViewById(R.id.txtStock);
            addIcon = v.findViewById(R.id.imgAdd);
            overlay = v.findViewById(R.id.imgOverlay);
            optionDivider = v.findViewById(R.id.imgOptionDivider);

            // Uses the adapter's itemWidth, which the constructor sets before any holder is
            // created.
            cardView.getLayoutParams().width = itemWidth;

            discountView.setFilled(false);
            optionDivider.setVisibility(GONE);


        }
    }

}
