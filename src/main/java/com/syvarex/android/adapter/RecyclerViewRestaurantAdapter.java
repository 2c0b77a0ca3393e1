/*
 * Binds restaurant rows for a vendor list whose shared state lives in VendorListWithBannerAdapter:
 * items, context, inflater and onRestaurantSelectListener. A plain Restaurant list is first
 * wrapped into VendorListVendor items. The superclass then calls onCreateVendorViewHolder and
 * onBindRestaurantViewHolder for vendor rows. Each bind sets open or closed state, discount badge,
 * texts and image. It then rebuilds the row's option chips (coupon, delivery fee, delay) in the
 * holder's own list and refreshes that holder's horizontal options adapter.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnRestaurantSelectListener;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.VendorListItem;
import com.syvarex.android.model.VendorListVendor;
import com.syvarex.android.model.VendorOption;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.util.RTextView;
import com.syvarex.android.view.Discount;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.Rate;
import com.syvarex.android.view.RtlLinearLayoutManager;

import java.util.ArrayList;

import kotlin.Unit;

public class RecyclerViewRestaurantAdapter extends VendorListWithBannerAdapter {

    public RecyclerViewRestaurantAdapter(Context context, ArrayList<VendorListItem> items, OnRestaurantSelectListener listener) {
        super(context, items, listener);
    }

    /**
     * Both lists erase to ArrayList, so this overload needs a different parameter order to compile
     * alongside the first constructor.
     */
    public RecyclerViewRestaurantAdapter(Context context, OnRestaurantSelectListener listener, ArrayList<Restaurant> items) {
        this(context, toVendorListItems(items), listener);
    }

    public static ArrayList<VendorListItem> toVendorListItems(ArrayList<Restaurant> items) {
        ArrayList<VendorListItem> vendorListItems = new ArrayList<>();
        for (Restaurant vendor : items) {
            vendorListItems.add(new VendorListVendor(vendor));
        }
        return vendorListItems;
    }

    /**
     * The container is disabled for 2000 ms before the listener is told, so repeated taps in that
     * window do not fire onItemSelect again.
     */
    private void handleItemClick(RestaurantViewHolder holder, int position, View view) {
        holder.container.setEnabled(false);
        new Handler().postDelayed(() -> holder.container.setEnabled(true), 2000);
        if (onRestaurantSelectListener != null) {
            onRestaurantSelectListener.onItemSelect(position);
        }
    }

    /**
     * Returns kotlin.Unit so it can serve as the body of the coupon chip's callback lambda. It
     * forwards the restaurant's vendor code.
     */
    private Unit handleCouponClick(Restaurant restaurant) {
        onRestaurantSelectListener.onCouponClick(restaurant.getVendorCode());
        return null;
    }

    @Override
    public VendorListWithBannerAdapter.ViewHolder onCreateVendorViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.recycler_view_restaurant_list_v, parent, false);
        return new RestaurantViewHolder(v);
    }

    @Override
    public void onBindRestaurantViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item at this position must wrap a VendorListVendor, or this cast throws.
        Restaurant restaurant = ((VendorListVendor) items.get(position).getItem()).getData();

        final RestaurantViewHolder restaurantHolder = (RestaurantViewHolder) holder;
        // The holder is reused, so its chip list is emptied before this restaurant's chips are
        // added.
        restaurantHolder.vendorOptions.clear();

        if (restaurant.isOpen()) {
            restaurantHolder.closeOverlay.setVisibility(View.GONE);
        } else {
            restaurantHolder.closeOverlay.setVisibility(View.VISIBLE);
            // A closed restaurant shows the pre-order label when pre-order is enabled. Otherwise
            // it shows the closed message built with the vendor type title.
            if (restaurant.isPreOrderEnabled()) {
                restaurantHolder.closeOverlay.setText(context.getString(R.string.preOrder));
            } else {
                restaurantHolder.closeOverlay.setText(context.getString(R.string.restaurantIsClosed, restaurant.getVendorTypeTitle()));
            }
        }
        // The badge appears only when the view value is positive, but it shows getDiscountValue
        // when that is positive. For example, values of 0 and 20 show 20. The int cast drops any
        // fraction.
        if (restaurant.getDiscountValueForView() > 0) {
            restaurantHolder.discount.setText((int) (restaurant.getDiscountValue() > 0 ? restaurant.getDiscountValue() : restaurant.getDiscountValueForView()));
            restaurantHolder.discount.setVisibility(View.VISIBLE);
        } else {
            restaurantHolder.discount.setVisibility(View.GONE);
        }
        restaurantHolder.name.setText(restaurant.getTitle());
        restaurantHolder.kind.setText(restaurant.getDescription());
        restaurantHolder.address.setText(restaurant.getAddress());

        // Cancelling first stops a load still pending for this recycled ImageView's previous
        // restaurant from landing on this row. The placeholder covers the case where neither the
        // cover nor the logo is a valid string.
        Picasso.get().cancelRequest(restaurantHolder.thumbnail);
        restaurantHolder.thumbnail.setImageResource(R.drawable.svg_ph_telvotec);

        // The cover path is preferred, and the logo is used only when there is no valid cover.
        if (ValidatorHelper.isValidString(restaurant.getCoverPath())) {
            Picasso.get().load(restaurant.getCoverPath()).transform(ImageLoader.getRoundedTransformation(8)).into(restaurantHolder.thumbnail);
        } else if (ValidatorHelper.isValidString(restaurant.getLogo())) {
            Picasso.get().load(restaurant.getLogo()).transform(ImageLoader.getRoundedTransformation(8)).into(restaurantHolder.thumbnail);
        }
        // The listener is replaced on every bind so it carries this bind's holder and position.
        restaurantHolder.container.setOnClickListener(v -> handleItemClick(restaurantHolder, position, v));

        // Chips are added in order: coupon, then delivery fee, then delay. The coupon chip needs
        // both the flag and a positive count, and it is the only chip with a click action.
        if (restaurant.isHasCoupon() && restaurant.getCouponCount() > 0) {
            restaurantHolder.vendorOptions.add(new VendorOption(
                    restaurant.getCouponCount() + " " + context.getString(R.string.coupon),
                    R.drawable.svg_main_page_option_coupon,
                    () -> handleCouponClick(restaurant)
            ));
        }


        // A fee of -1 adds no delivery chip. A fee of 0 shows the free label, and any other value
        // is shown as a formatted toman amount. The icon depends on isZFExpress.
        if (restaurant.getDeliveryFee() != -1) {
            String deliveryFeeText = restaurant.getDeliveryFee() == 0 ? context.getString(R.string.free) : context.getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(restaurant.getDeliveryFee()));
            restaurantHolder.vendorOptions.add(new VendorOption(
                    deliveryFeeText,
                    restaurant.isZFExpress() ? R.drawable.svg_main_page_option_express : R.drawable.svg_main_page_option_delivery,
                    null
            ));
        }

        if (ValidatorHelper.isValidString(restaurant.getDelay())) {
            restaurantHolder.vendorOptions.add(new VendorOption(
                    restaurant.getDelay(),
                    R.drawable.svg_main_page_option_delay,
                    null
            ));
        }

        // Signals the options adapter that the vendorOptions list it was built with has been
        // rebuilt.
        restaurantHolder.optionsAdapter.notifyDataSetChanged();

        restaurantHolder.commentsCount.setText("( " + restaurant.getCommentCount() + " )");
        restaurantHolder.rate.setText(restaurant.getRating());

    }

    /**
     * Declared as an inner class so it can reach the outer adapter's context. Each holder builds
     * its options adapter and horizontal RTL layout manager once. Binds then only refill
     * vendorOptions.
     */
    public class RestaurantViewHolder extends VendorListWithBannerAdapter.ViewHolder {

        public ImageView thumbnail;
        public Rate rate;
        public LocaleAwareTextView name;
        public LocaleAwareTextView kind;
        public LocaleAwareTextView address;
        public Discount discount;
        public ViewGroup container;
        public RTextView closeOverlay;
        public RecyclerView options;
        public ArrayList<VendorOption> vendorOptions = new ArrayList<>();
        public MainPageRestaurantOptionsAdapter optionsAdapter;
        public LocaleAwareTextView commentsCount;

        public RestaurantViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imgThumbnail);
            rate = view.findViewById(R.id.rate);
            discount = view.findViewById(R.id.discount);
            name = view.findViewById(R.id.txtName);
            kind = view.findViewById(R.id.txtRestaurantKind);
            address = view.findViewById(R.id.txtAddress);
            closeOverlay = view.findViewById(R.id.txtCloseOverlay);
            commentsCount = view.findViewById(R.id.txtCommentsCount);
            container = view.findViewById(R.id.lnlContainer);
            options = view.findViewById(R.id.rclOptions);
            optionsAdapter = new MainPageRestaurantOptionsAdapter(RecyclerViewRestaurantAdapter.this.context, vendorOptions, true);
            options.setLayoutManager(new RtlLinearLayoutManager(RecyclerViewRestaurantAdapter.this.context, RecyclerView.HORIZONTAL, false));
            options.setAdapter(optionsAdapter);
            discount.setFilled(true);

        }
    }

}
