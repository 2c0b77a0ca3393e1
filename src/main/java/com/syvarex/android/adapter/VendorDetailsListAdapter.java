/*
 * Binds vendor cards for search results. Each row shows a logo, name, description, address,
 * discount badge and rating, plus an overlay explaining why the vendor cannot take an order now
 * and a horizontal strip of option chips. onBindViewHolder sets every per-row view it touches on
 * each bind, so recycled holders show no stale data. It also rebuilds the holder's own option list
 * before notifying that holder's nested adapter. Taps go to handleVendorClick, which briefly
 * disables the row and forwards the vendor to the optional SearchFragmentController.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.SearchFragmentController;
import com.syvarex.android.model.SearchResultProduct.Vendor;
import com.syvarex.android.model.VendorOption;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.util.RTextView;
import com.syvarex.android.view.Discount;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.Rate;

import java.util.ArrayList;

public class VendorDetailsListAdapter extends RecyclerView.Adapter<VendorDetailsListAdapter.ViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<Vendor> vendors;
    public SearchFragmentController controller;

    public VendorDetailsListAdapter(Context context, ArrayList<Vendor> vendors, SearchFragmentController controller) {
        this.context = context;
        this.vendors = vendors;
        this.controller = controller;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return vendors.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Vendor vendor = vendors.get(position);
        // A vendor outside the delivery area shows the out-of-area text. One inside it shows no
        // overlay when open, the pre-order text when closed with pre-order enabled, and otherwise
        // the closed message formatted with the vendor's type.
        if (vendor.isDeliver()) {
            if (vendor.isOpen()) {
                holder.closeOverlay.setVisibility(View.GONE);
            } else {
                holder.closeOverlay.setVisibility(View.VISIBLE);
                if (vendor.isPreOrderEnabled()) {
                    holder.closeOverlay.setText(context.getString(R.string.preOrder));
                } else {
                    holder.closeOverlay.setText(context.getString(R.string.restaurantIsClosed, vendor.getType()));
                }
            }
        } else {
            holder.closeOverlay.setVisibility(View.VISIBLE);
            holder.closeOverlay.setText(context.getString(R.string.outOfDeliveryArea));
        }
        // The discount is multiplied by 100 and cast to int, dropping any fraction, so 0.25 is
        // passed as 25. A zero or negative value hides the badge.
        if (vendor.getDiscount() > 0) {
            holder.discount.setText((int) (vendor.getDiscount() * 100));
            holder.discount.setVisibility(View.VISIBLE);
        } else {
            holder.discount.setVisibility(View.GONE);
        }
        holder.nameView.setText(vendor.getTitle());
        holder.kindView.setText(vendor.getDescription());
        holder.addressView.setText(vendor.getAddress());
        // Setting the placeholder first clears a recycled holder's old logo at once. Picasso then
        // loads the vendor logo into the same view, cancelling any request still pending for it,
        // and rounds it with ImageLoader.getRoundedTransformation(2).
        holder.logo.setImageResource(R.drawable.svg_ph_telvotec);
        Picasso.get().load(vendor.getLogo()).placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_ph_telvotec))
                .transform(ImageLoader.getRoundedTransformation(2)).into(holder.logo);
        holder.container.setOnClickListener(view -> handleVendorClick(holder, vendor, view));
        // A recycled holder still carries the previous vendor's options
        holder.options.clear();
        // The coupon chip needs both the flag and a positive count; its label is the count
        // followed by the coupon string.
        if (vendor.isHasCoupon() && vendor.getCouponCount() > 0) {
            VendorOption couponOption = new VendorOption(vendor.getCouponCount() + " " + context.getString(R.string.coupon), R.drawable.svg_main_page_option_coupon, null);
            holder.options.add(couponOption);
        }
        // A delivery fee of -1 adds no chip. A fee of 0 shows the free text, and any other fee,
        // such as 5000, is formatted by NumberHelper into the formattedToman string. The icon
        // tells express vendors apart from normal delivery.
        if (vendor.getDeliveryFee() != -1) {
            String price = vendor.getDeliveryFee() == 0 ? context.getString(R.string.free) : context.getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(vendor.getDeliveryFee()));
            VendorOption deliveryOption = new VendorOption(price, vendor.isExpress() ? R.drawable.svg_main_page_option_express : R.drawable.svg_main_page_option_delivery, null);
            holder.options.add(deliveryOption);
        }
        // The delay chip appears only when ValidatorHelper accepts the delay string.
        if (ValidatorHelper.isValidString(vendor.getDelay())) {
            VendorOption stampOption = new VendorOption(vendor.getDelay(), R.drawable.svg_main_page_option_delay, null);
            holder.options.add(stampOption);
        }
        // Tells the nested adapter that the list handed to it at construction was refilled above.
        holder.optionsAdapter.notifyDataSetChanged();
        holder.commentsCountView.setVisibility(View.GONE);
        // The rating is multiplied by ten before it reaches Rate.setText.
        holder.rating.setText(vendor.getRating() * 10);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_view_restaurant_list_v, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The row is disabled for 2000 ms to drop repeat taps, and the re-enable runs through a
     * Handler created on the thread handling the click. The adapter position read here can be
     * RecyclerView.NO_POSITION if the row is being removed.
     */
    private void handleVendorClick(ViewHolder holder, Vendor vendor, View view) {
        holder.container.setEnabled(false);
        new Handler().postDelayed(() -> holder.container.setEnabled(true), 2000);
        if (controller != null) {
            controller.onVendorClick(vendor, holder.getAdapterPosition());
        }
    }

    /**
     * Inner (non-static) class, so its constructor can use the adapter's context. Each holder owns
     * one options list and one MainPageRestaurantOptionsAdapter built over it, laid out
     * horizontally; bind mutates that list in place.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public Rate rating;
        public Discount discount;
        public LocaleAwareTextView nameView;
        public LocaleAwareTextView kindView;
        public LocaleAwareTextView addressView;
        public RTextView closeOverlay;
        public LocaleAwareTextView commentsCountView;
        public ViewGroup container;
        public RecyclerView optionsList;
        public MainPageRestaurantOptionsAdapter optionsAdapter;
        public ArrayList<VendorOption> options = new ArrayList<>();

        public ViewHolder(View view) {
            super(view);
            logo = (ImageView) view.findViewById(R.id.imgThumbnail);
            rating = (Rate) view.findViewById(R.id.rate);
            discount = (Discount) view.findViewById(R.id.discount);
            nameView = (LocaleAwareTextView) view.findViewById(R.id.txtName);
            kindView = (LocaleAwareTextView) view.findViewById(R.id.txtRestaurantKind);
            addressView = (LocaleAwareTextView) view.findViewById(R.id.txtAddress);
            closeOverlay = (RTextView) view.findViewById(R.id.txtCloseOverlay);
            commentsCountView = (LocaleAwareTextView) view.findViewById(R.id.txtCommentsCount);
            container = (ViewGroup) view.findViewById(R.id.lnlContainer);
            optionsList = (RecyclerView) view.findViewById(R.id.rclOptions);
            optionsAdapter = new MainPageRestaurantOptionsAdapter(context, options, true);
            optionsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            optionsList.setAdapter(optionsAdapter);
            discount.setFilled(true);
        }
    }
}
