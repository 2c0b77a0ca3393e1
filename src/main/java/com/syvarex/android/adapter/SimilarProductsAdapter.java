/*
 * Lists a main product at position 0 and its similar products after it, each row with add and
 * remove buttons that change the basket through the order manager. getItemViewType returns 1 for
 * position 0 and 2 for all others, and onBindViewHolder maps position p of a side row to products
 * index p - 1. A basket change is announced through notifyProductAction, which stores the action
 * and rebinds everything; the first bound row whose product id matches plays the action's
 * animation and clears the stored action, while the other rows show their current count. Thumbnail
 * taps open the product through the order manager, wrapped in a one-product variation container.
 */
package com.syvarex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.FoodVariationContainer;
import com.syvarex.android.model.MainPageProduct;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.Rate;

import java.util.ArrayList;

public class SimilarProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * Side products only; the main product is held separately in mainProduct, which is why the row
     * count adds one.
     */
    public ArrayList<MainPageProduct> products;
    public ObservableOrderManager orderManager;
    public Basket basket;
    public MainPageProduct mainProduct;
    /**
     * Set by notifyProductAction and cleared by the bind that consumes it; null means no row
     * animates.
     */
    public BasketAction selectedAction = null;

    public SimilarProductsAdapter(Activity activity,
                                  ArrayList<MainPageProduct> products, ObservableOrderManager orderManager, MainPageProduct mainProduct, Basket basket) {

        this.activity = activity;
        this.products = products;
        this.basket = basket;
        this.orderManager = orderManager;
        this.mainProduct = mainProduct;
    }

    /**
     * Takes a View so it can serve as a click-listener method reference; the add and remove
     * methods differ only in putFood versus removeFood and the boolean each passes.
     */
    private void addMainProduct(View v) {
        this.orderManager.putFood(basket, mainProduct, true, "dailyDeals");
    }

    private void removeMainProduct(View v) {
        this.orderManager.removeFood(basket, mainProduct, false, "dailyDeals");
    }

    private void addProduct(MainPageProduct product, View v) {
        this.orderManager.putFood(basket, product, true, "dailyDeals");
    }

    private void removeProduct(MainPageProduct product, View v) {
        this.orderManager.removeFood(basket, product, false, "dailyDeals");
    }

    @Override
    public int getItemCount() {
        // Example: 4 similar products give 5 rows, the main product first.
        return products.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 1;
        return 2;
    }

    public final void bindMainViewHolder(final MainViewHolder main) {
        // The main row uses the variation title; side rows use the plain title.
        main.name.setText(mainProduct.getProductVariationTitle());
        main.vendorType.setText(mainProduct.getVendorType());
        // Stock is read up front and passed to the count or animation step at the end.
        int stock = this.orderManager.getStockForProduct(mainProduct.getId());

        // With images, only the first image's thumbnail is loaded; with none, the plain food
        // placeholder is set directly.
        if (ValidatorHelper.listSize(mainProduct.getImages()) > 0) {
            if (ValidatorHelper.isValidString(mainProduct.getImages().get(0).getImageThumbnailSrc()))
                Picasso.get()
                        .load(mainProduct.getImages().get(0).getImageThumbnailSrc())
                        .placeholder(AppCompatResources.getDrawable(activity, R.drawable.svg_dim_ph_food))
                        .into(main.thumbnail);
        } else {
            main.thumbnail.setImageResource(R.drawable.svg_ph_food);
        }

        main.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh container is built on each tap, so it holds only this product.
                FoodVariationContainer foodVariationContainer = new FoodVariationContainer();
                foodVariationContainer.addFood(mainProduct);
                orderManager.onThumbnailImageClick(activity, foodVariationContainer, null);

            }
        });

        // The badge shows the discount ratio cast to int, so the fraction is dropped: 12.7 shows
        // as 12.
        if (mainProduct.getDiscount() > 0) {
            main.discountContainer.setVisibility(View.VISIBLE);
            main.discountText.setText("\u066a" + (int) mainProduct.getDiscountRatio() + " \u062a\u062e\u0641\u06cc\u0641");
        } else {
            main.discountContainer.setVisibility(View.GONE);
        }

        // -1 hides the fee block but keeps its space, 0 shows the free label, and any other value
        // is formatted with the currency string.
        if (mainProduct.getDeliveryFee() != -1) {
            main.deliveryFeeContainer.setVisibility(View.VISIBLE);
            if (mainProduct.getDeliveryFee() == 0) {
                main.deliveryFeeText.setText(R.string.free);
            } else
                main.deliveryFeeText.setText(activity.getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(mainProduct.getDeliveryFee())));
        } else {
            main.deliveryFeeContainer.setVisibility(View.INVISIBLE);
        }

        // Both branches set the title, the colon color, the fee text color and the icon, so a
        // recycled holder never keeps the other style.
        if (mainProduct.isExpress()) {
            main.deliveryFeeTitle.setText(R.string.snappExpressDeliveryTextSmall);
            main.deliveryFeeTitle.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            main.colonText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            main.deliveryFeeText.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            main.deliveryFeeIcon.setImageResource(R.drawable.svg_express_color_primary);
        } else {
            main.deliveryFeeTitle.setText(activity.getString(R.string.vendorDeliveryTextSmall, mainProduct.getVendorTypeTitle()));
            main.deliveryFeeTitle.setTextColor(activity.getResources().getColor(R.color.n_text_color_gray));
            main.colonText.setTextColor(activity.getResources().getColor(R.color.n_text_color_gray));
            main.deliveryFeeText.setTextColor(activity.getResources().getColor(R.color.n_text_color_gray));
            main.deliveryFeeIcon.setImageResource(R.drawable.svg_vendor_biker_color_gray);
        }

        main.description.setText(mainProduct.getDescription());

        main.vendorTitle.setText(mainProduct.getVendorTitle());

        // The discounted price is price - discount: 50000 with 8000 off shows 42000 in
        // discountPrice, next to the original price. Without a discount, price gets the plain
        // price and discountPrice is hidden.
        if (mainProduct.getDiscount() > 0) {
            String originPrice = NumberHelper.with().formattedPersianNumber(mainProduct.getPrice()) + " " + activity.getString(R.string.toman);
            String discountPrice = NumberHelper.with().formattedPersianNumber(mainProduct.getPrice() - mainProduct.getDiscount()) + " " + activity.getString(R.string.toman);

            main.price.setText(originPrice);
            main.discountPrice.setText(discountPrice);
            main.discountPrice.setVisibility(View.VISIBLE);
        } else {
            main.price.setText(NumberHelper.with().formattedPersianNumber(mainProduct.getPrice()) + " " + activity.getString(R.string.toman));
            main.discountPrice.setVisibility(View.GONE);
        }

        main.rate.setText(mainProduct.getRating());
        main.imgAddFood.setOnClickListener(this::addMainProduct);
        main.imgRemoveFood.setOnClickListener(this::removeMainProduct);

        // Basket count for the main product, handed to the animate or check step.
        int count = orderManager.getCountByFoodId(mainProduct, basket);
        // Only a matching stored action animates, and it is cleared here so the next rebind shows
        // the static count.
        if (selectedAction != null && mainProduct.getId() == selectedAction.getFood().getId()) {
            main.animateActions(main, selectedAction, count, orderManager.getRestaurant().isVendorAvailable(), stock, activity.getResources());
            selectedAction = null;
        } else {
            // Passes the vendor's availability and the stock read above, unlike side rows.
            main.checkFoodCount(main, count, orderManager.getRestaurant().isVendorAvailable(), stock, activity.getResources());
        }
    }

    public final void bindSideViewHolder(final SideViewHolder side, final int position) {
        // position is already the products index, one less than the adapter position.
        final MainPageProduct product = products.get(position);
        side.name.setText(product.getTitle());
        // Both prices share one text view: the original price, a newline, then the discounted
        // price.
        if (product.getDiscount() > 0) {
            String originalPrice = NumberHelper.with().formattedPersianNumber(product.getPrice()) + " " + activity.getString(R.string.toman) + " ";
            String discountPrice = "\n" + NumberHelper.with().formattedPersianNumber(product.getPrice() - product.getDiscount()) + " " + activity.getString(R.string.toman) + " ";
            side.price.setText(originalPrice + discountPrice, TextView.BufferType.SPANNABLE);
            Spannable spannablePrice = (Spannable) side.price.getText();

            // Ending at length - 1 leaves the trailing space out of the strikethrough.
            spannablePrice.setSpan(new StrikethroughSpan(),
                    0, originalPrice.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The grey color covers the newline and the discounted price that follow the original
            // price.
            spannablePrice.setSpan(new ForegroundColorSpan(Color.parseColor("#9f9f9f")),
                    originalPrice.length(), (originalPrice + discountPrice).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else
            side.price.setText(NumberHelper.with().formattedPersianNumber(product.getPrice()) + " " + activity.getString(R.string.toman));

        // Basket count for this product, used by the animate or check step at the end.
        int count = orderManager.getCountByFoodId(product, basket);
        // Each lambda captures its own product, so taps act on the product bound last to this
        // holder.
        side.imgAddFood.setOnClickListener(view -> addProduct(product, view));
        side.imgRemoveFood.setOnClickListener(v -> removeProduct(product, v));

        // The placeholder goes first, so a recycled row keeps neither the previous product's
        // picture nor its pending load.
        Picasso.get().cancelRequest(side.thumbnail);
        side.thumbnail.setImageResource(R.drawable.svg_ph_food);
        if (ValidatorHelper.listSize(product.getImages()) > 0) {
            if (ValidatorHelper.isValidString(product.getImages().get(0).getImageThumbnailSrc()))
                Picasso.get()
                        .load(product.getImages().get(0).getImageThumbnailSrc())
                        .placeholder(AppCompatResources.getDrawable(activity, R.drawable.svg_dim_ph_food))
                        .into(side.thumbnail);
        }

        side.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FoodVariationContainer foodVariationContainer = new FoodVariationContainer();
                foodVariationContainer.addFood(product);
                orderManager.onThumbnailImageClick(activity, foodVariationContainer, null);
            }
        });
        // Side rows always pass availability true and stock -1, unlike the main row.
        if (selectedAction != null && product.getId() == selectedAction.getFood().getId()) {
            side.animateActions(side, selectedAction, count, true,-1, activity.getResources());
            selectedAction = null;
        } else {
            side.checkFoodCount(side, count, true, -1, activity.getResources());
        }
    }

    /**
     * Call after a basket change; it rebinds every row rather than one, so whichever row matches
     * the action can pick it up.
     */
    public void notifyProductAction(BasketAction action) {
        this.selectedAction = action;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Types 1 and 2 are the only values getItemViewType returns, so no other case is reached.
        switch (getItemViewType(position)) {
            case 1:
                bindMainViewHolder((MainViewHolder) holder);
                break;
            case 2:
                // Subtracting 1 skips the main row: adapter position 1 binds products index 0.
                bindSideViewHolder((SideViewHolder) holder, position - 1);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Type 1 inflates the main product layout and any other type the side layout.
        if (viewType == 1) {
            View v = inflater.inflate(R.layout.item_similar_product, parent, false);
            return new MainViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.item_similar_side_product, parent, false);
            return new SideViewHolder(v);
        }
    }

    /**
     * Holds every view bindMainViewHolder fills: the price pair, discount badge, delivery fee
     * block with icon and title, vendor labels and rating. It passes false to
     * ProductActionsViewHolder where SideViewHolder passes true.
     */
    public class MainViewHolder extends ProductActionsViewHolder {
        public Rate rate;
        public LocaleAwareTextView name;
        public LocaleAwareTextView description;
        public LocaleAwareTextView discountPrice;
        public LocaleAwareTextView price;
        public ImageView thumbnail;
        public ViewGroup discountContainer;
        public LocaleAwareTextView discountText;
        public ViewGroup deliveryFeeContainer;
        public ImageView deliveryFeeIcon;
        public LocaleAwareTextView deliveryFeeTitle;
        public LocaleAwareTextView deliveryFeeText;
        public LocaleAwareTextView vendorType;
        public LocaleAwareTextView vendorTitle;
        public LocaleAwareTextView colonText;

        public MainViewHolder(View itemView) {
            super(itemView, false);
            rate = itemView.findViewById(R.id.rate);
            name = itemView.findViewById(R.id.txtName);
            description = itemView.findViewById(R.id.txtFoodDescription);
            discountPrice = itemView.findViewById(R.id.txtDiscountPrice);
            price = itemView.findViewById(R.id.txtPrice);
            thumbnail = itemView.findViewById(R.id.imgThumbnail);
            discountContainer = itemView.findViewById(R.id.lytDiscount);
            discountText = itemView.findViewById(R.id.txtDiscount);
            deliveryFeeContainer = itemView.findViewById(R.id.lytDeliveryFee);
            deliveryFeeIcon = itemView.findViewById(R.id.imgDeliveryFee);
            deliveryFeeTitle = itemView.findViewById(R.id.txtDeliveryFeeTitle);
            deliveryFeeText = itemView.findViewById(R.id.txtDeliveryFee);
            vendorType = itemView.findViewById(R.id.txtVendorType);
            vendorTitle = itemView.findViewById(R.id.txtVendorTitle);
            colonText = itemView.findViewById(R.id.txtColon);
        }
    }

    /**
     * Only name, price and thumbnail are bound per product here; the add and remove buttons and
     * the count handling come from ProductActionsViewHolder.
     */
    public class SideViewHolder extends ProductActionsViewHolder {
        public LocaleAwareTextView name;
        public LocaleAwareTextView price;
        public ImageView thumbnail;

        public SideViewHolder(View itemView) {
            super(itemView, true);
            name = itemView.findViewById(R.id.txtName);
            price = itemView.findViewById(R.id.txtPrice);
            thumbnail = itemView.findViewById(R.id.imgThumbnail);
        }
    }
}
