/*
 * Displays a horizontal collection of restaurant cards on the main page, with image, title,
 * rating, description, discount, open or closed state and a small flexbox list of option chips. A
 * collection passed to the first constructor, or later to setCollection, supplies both the
 * restaurant list and the collection id used for analytics and load-more requests. setLoading and
 * setError toggle a footer on the last card, and the error footer's tap asks the listener to load
 * more for this group type and collection. Card width is computed in initSizes before any holder
 * is built, and each holder owns an options list that is rebuilt on every bind.
 */
package com.syvarex.android.adapter;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.squareup.picasso.Picasso;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnMainPageItemClickListener;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.MainPageItemRestaurantCollection;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.VendorOption;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.util.RTextView;
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.FixedRatioImageViewLayout;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.Rate;

import java.util.ArrayList;

import kotlin.Unit;

public class MainPageRestaurantAdapter extends RecyclerView.Adapter<MainPageRestaurantAdapter.ViewHolder> {

    public ArrayList<Restaurant> restaurants;
    public Context context;
    public MainPageItemRestaurantCollection collection;
    public OnMainPageItemClickListener clickListener;
    public boolean loading;
    public boolean error;
    public int itemWidth;
    public AnalyticsHelper analyticsHelper;
    public int groupType;
    public final LayoutInflater inflater;

    /**
     * Takes the collection directly, so the restaurant list is ready before the first layout pass.
     */
    public MainPageRestaurantAdapter(Context mContext, int type, @NonNull MainPageItemRestaurantCollection collect, OnMainPageItemClickListener listener, AnalyticsHelper analytics) {
        this.context = mContext;
        this.groupType = type;
        this.collection = collect;
        this.restaurants = collect.getData().getRestaurants();
        this.clickListener = listener;
        this.analyticsHelper = analytics;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        initSizes();
    }

    /**
     * Leaves collection and restaurants unset, so setCollection must be called before the
     * RecyclerView asks for its item count or binds a card.
     */
    public MainPageRestaurantAdapter(Context mContext, int type, OnMainPageItemClickListener listener, AnalyticsHelper analytics) {
        this.context = mContext;
        this.groupType = type;
        this.clickListener = listener;
        this.analyticsHelper = analytics;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        initSizes();
    }

    /**
     * Position is read from the holder at click time, so it reflects the card's current place
     * rather than the position it was bound at.
     */
    private KeplerEvent createKeplerEvent(Restaurant r, ViewHolder vh){
        return new KeplerEvent("home_page",
                r.getVendorCode(),
                new KeplerEvent.VendorDetail(r),
                "click",
                String.valueOf(vh.getAdapterPosition()),
                groupType,
                String.valueOf(collection.getId()));
    }

    private void onRestaurantItemClick(Restaurant r, ViewHolder vh, View v) {
        if(clickListener != null) {
            // A lambda is passed instead of a built event, so createKeplerEvent runs only if the
            // helper invokes it.
            analyticsHelper.logKeplerEvent(collection.title(), () -> createKeplerEvent(r, vh));
            analyticsHelper.setEvent("vendor group item", String.valueOf(collection.getId()));
            clickListener.onRestaurantClick(r);
        }
    }

    private void onLoadMoreClick(View v) {
        this.clickListener.onLoadMore(this.groupType, this.collection.getId());
    }

    /**
     * Declared to return Unit so it can be the body of the coupon option's callback lambda; it
     * reports the vendor code, not the restaurant.
     */
    private Unit onCouponClick(Restaurant r) {
        this.clickListener.onCouponClicked(r.getVendorCode());
        return null;
    }

    public final int getScaledHeight(int width) {
        return (int)(width * 1.3);
    }

    public final int computeItemWidth() {
        // Screen width less 20dp, divided by 1.75 and truncated, so about one and three quarter
        // cards are visible; e.g. 1080px wide with 20dp as 60px gives (1080 - 60) / 1.75 = 582px.
        return (int) ((MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel(20)) / 1.75);
    }

    @Override
    public int getItemCount() {
        return restaurants.size();
    }

    /**
     * Must run before any holder is created, because ViewHolder reads itemWidth in its
     * constructor.
     */
    public final void initSizes() {
        itemWidth = computeItemWidth();
        getScaledHeight(itemWidth);
    }

    public void setCollection(MainPageItemRestaurantCollection collection) {
        this.collection = collection;
        this.restaurants = collection.getData().getRestaurants();
        this.notifyDataSetChanged();
    }

    public void setError(boolean e) {
        this.error = e;
        this.notifyDataSetChanged();
    }

    public void setLoading(boolean l) {
        this.loading = l;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Restaurant restaurant = restaurants.get(position);

        // Closed restaurants get the overlay: the pre-order text when pre-ordering is enabled,
        // otherwise the closed text built from the vendor type title.
        if(restaurant.isOpen()) {
            holder.closeOverlay.setVisibility(View.GONE);
        } else {
            holder.closeOverlay.setVisibility(View.VISIBLE);
            if(restaurant.isPreOrderEnabled()) {
                holder.closeOverlay.setText(context.getString(R.string.preOrder));
            } else {
                String title = context.getString(R.string.restaurantIsClosed, restaurant.getVendorTypeTitle());
                holder.closeOverlay.setText(title);
            }
        }

        // Cancels any load still pending for a recycled card and resets the placeholder before a
        // new load starts.
        Picasso.get().cancelRequest(holder.imageLayout);
        holder.imageLayout.setImageResource(R.drawable.svg_dim_ph_food);

        if(ValidatorHelper.isValidString(restaurant.getBackgroundImage())){
            Picasso.get().load(restaurant.getBackgroundImage()).placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_dim_ph_food)).transform(ImageLoader.getRoundedTransformation(4)).into(holder.imageLayout);
            // The colour filter is applied only in this branch, when a background image URL is
            // valid.
            holder.imageLayout.setColorFilter(Utils.brightIt(-50));
        }

        if(ValidatorHelper.isValidString(restaurant.getDescription())) {
            holder.vendorTypeView.setVisibility(VISIBLE);
            holder.vendorTypeView.setText(restaurant.getDescription());
        } else {
            holder.vendorTypeView.setVisibility(INVISIBLE);
        }

        if(restaurant.getDiscountValueForView() > 0) {
            // The badge is shown based on getDiscountValueForView, but the number prefers
            // getDiscountValue when positive; e.g. values of 0 and 15 show 15, values of 20 and 15
            // show 20.
            final double discountPercent = (restaurant.getDiscountValue() > 0) ? restaurant.getDiscountValue() : restaurant.getDiscountValueForView();
            String discount = context.getString(R.string.txtDiscount, NumberHelper.percentFormatter(discountPercent), context.getString(R.string.percentage));
            holder.discountView.setText(discount);
            holder.discountView.setVisibility(VISIBLE);
        } else {
            holder.discountView.setVisibility(GONE);
        }

        holder.titleView.setText(restaurant.getTitle());
        holder.rateView.setText(restaurant.getRating());
        holder.mainLayout.setOnClickListener(v -> onRestaurantItemClick(restaurant, holder, v));

        // The loading and error footers appear only on the last card, so the end of the strip
        // shows paging state.
        if(loading && (position == restaurants.size() - 1)) {
            holder.loadingLayout.setVisibility(VISIBLE);
        } else {
            holder.loadingLayout.setVisibility(GONE);
        }

        if(error && (position == restaurants.size() - 1)) {
            holder.errorLayout.setVisibility(VISIBLE);
            holder.errorLayout.setOnClickListener(this::onLoadMoreClick);
        } else {
            holder.errorLayout.setVisibility(GONE);
        }

        // The holder's options list is the same instance its optionsAdapter was built with, so it
        // is cleared and refilled in place, in the order coupon, delivery fee, delay, and then the
        // adapter is notified.
        holder.options.clear();

        if(restaurant.isHasCoupon()) {
            // The count is joined directly to the coupon string, e.g. a count of 3 yields 3
            // followed by that string with no space added.
            final String title = restaurant.getCouponCount() + context.getString(R.string.coupon);
            holder.options.add(new VendorOption(title, R.drawable.svg_main_page_option_coupon, () -> onCouponClick(restaurant)));
        }

        if(restaurant.getDeliveryFee() != -1){
            String deliveryFee;
            if(restaurant.getDeliveryFee() == 0) {
                deliveryFee = context.getString(R.string.free);
            } else {
                deliveryFee = context.getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(restaurant.getDeliveryFee()));
            }
            // -1 means no delivery option is added; 0 shows the free label, and the icon is the
            // express one when isZFExpress is true.
            holder.options.add(new VendorOption(deliveryFee, restaurant.isZFExpress() ? R.drawable.svg_main_page_option_express : R.drawable.svg_main_page_option_delivery, null));
        }

        if(ValidatorHelper.isValidString(restaurant.getDelay())) {
            holder.options.add(new VendorOption(restaurant.getDelay(), R.drawable.svg_main_page_option_delay, null));
        }

        holder.optionsAdapter.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_main_page_restaurant, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup mainLayout;
        public Rate rateView;
        public LocaleAwareTextView titleView;
        public LocaleAwareTextView vendorTypeView;
        public FixedRatioImageViewLayout imageLayout;
        public LocaleAwareTextView discountView;
        public RTextView closeOverlay;
        public ViewGroup loadingLayout;
        public ViewGroup errorLayout;

        public RecyclerView optionsList;
        public MainPageRestaurantOptionsAdapter optionsAdapter;

        public ArrayList<VendorOption> options = new ArrayList<>();

        public ViewHolder(View v) {
            super(v);

            mainLayout = v.findViewById(R.id.lytMain);
            rateView = v.findViewById(R.id.rate);
            titleView = v.findViewById(R.id.txtTitle);
            vendorTypeView = v.findViewById(R.id.txtVendorType);
            imageLayout = v.findViewById(R.id.imgPic);
            discountView = v.findViewById(R.id.txtDiscount);
            closeOverlay = v.findViewById(R.id.txtCloseOverlay);
            loadingLayout = v.findViewById(R.id.lytLoading);
            errorLayout = v.findViewById(R.id.lytError);

            // Fixes the image's ratio once per holder so every card's picture has the same shape.
            imageLayout.setRatio(0.6666667f);

            mainLayout.getLayoutParams().width = itemWidth;

            optionsList = v.findViewById(R.id.rclOptions);
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
            // ROW_REVERSE with FLEX_START lays the option chips out from the reversed main-start
            // edge, wrapping as the flexbox manager needs.
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW_REVERSE);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            optionsList.setLayoutManager(flexboxLayoutManager);

            // Passing the holder's own options list lets onBindViewHolder refresh the chips by
            // mutating it and calling notifyDataSetChanged.
            optionsAdapter = new MainPageRestaurantOptionsAdapter(context, options, false);
            optionsList.setAdapter(optionsAdapter);
        }
    }

}
