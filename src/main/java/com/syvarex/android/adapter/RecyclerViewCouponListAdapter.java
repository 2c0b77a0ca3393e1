/*
 * Lists the coupons for a basket and lets the user apply or remove one through the order manager.
 * Earned coupons are shown at full opacity with an add button. Coupons not yet earned are dimmed
 * and locked, and tapping one shakes its description. The coupon the basket currently has gets a
 * dashed coloured border and a delete button instead. Choices go straight to the order manager;
 * this adapter never calls notify itself, so the list only changes when it is rebound.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewCouponListAdapter extends RecyclerView.Adapter<RecyclerViewCouponListAdapter.ViewHolder> {

    public Context context;
    public ArrayList<Coupon> coupons;
    public ObservableOrderManager orderManager;
    public Basket basket;
    public AnalyticsHelper analyticsHelper;

    public RecyclerViewCouponListAdapter(Context context, ArrayList<Coupon> coupons, ObservableOrderManager orderManager, AnalyticsHelper analyticsHelper, Basket basket) {
        this.context = context;
        this.coupons = coupons;
        this.analyticsHelper = analyticsHelper;
        this.orderManager = orderManager;
        this.basket = basket;
    }

    /**
     * Only earned coupons can be selected. The "coupon changed" event is logged only when the
     * order manager reports the basket already has an active coupon, and the selection event is
     * always logged.
     */
    private void onCouponClick(Coupon coupon, RecyclerViewCouponListAdapter.ViewHolder viewHolder, View view) {
        if(coupon.isEarned()) {
            if(orderManager.hasActiveCoupon(basket)){
                analyticsHelper.setEvent("coupon changed", "vendor");
            }
            analyticsHelper.setEvent("select coupon in restaurant page", "");
            selectCoupon(coupon);
        } else {
            viewHolder.descriptionView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.little_shake));
        }
    }

    /**
     * Skips the earned check because the add button is only made visible for earned coupons.
     */
    private void onAddClick(Coupon coupon, View view) {
        selectCoupon(coupon);
    }

    /**
     * Removes the basket's coupon and confirms this with a short toast.
     */
    private void onDeleteClick(View view) {
        orderManager.deleteCoupon(basket);
        analyticsHelper.setEvent("coupon delete button", "vendor");
        Toast.makeText(context, context.getString(R.string.couponRemovedFromRestaurantPage), Toast.LENGTH_SHORT).show();

    }

    /**
     * Puts a "selected for you" message, filled with the coupon title, on the coupon before it is
     * handed to the order manager.
     */
    public final void selectCoupon(Coupon coupon) {
        coupon.setNearMessage(context.getString(R.string.couponSelectedForYou, coupon.getTitle()));
        orderManager.setCoupon(basket, coupon, true);
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewCouponListAdapter.ViewHolder holder, int position) {
        Coupon coupon = coupons.get(position);
        // The button is first reset to GONE because holders are recycled. Only earned coupons show
        // it again.
        holder.ctaView.setVisibility(View.GONE);

        if(coupon.isEarned()) {
            holder.imageView.setImageResource(R.drawable.svg_coupon_gift);
            holder.ctaView.setVisibility(View.VISIBLE);
            holder.container.setAlpha(1);
        } else {
            holder.container.setAlpha(0.5f);
            holder.imageView.setImageResource(R.drawable.svg_coupon_lock);
        }

        // Matched with Coupon.equals against the basket's selection. The selected row has no
        // container tap, and its button deletes the coupon instead of adding it.
        if(coupon.equals(basket.getSelectedCoupon())) {
            holder.container.setOnClickListener(null);
            holder.container.setBackgroundResource(R.drawable.shape_rect_dash_border_color);
            holder.ctaView.setOnClickListener(this::onDeleteClick);
            holder.ctaView.setImageResource(R.drawable.svg_delete_colored);
            // The delete icon gets 5 px padding, and the other branch sets it back to 0 so a
            // recycled holder does not keep it.
            holder.ctaView.setPadding(5,5,5,5);
        } else {
            holder.container.setOnClickListener(view -> onCouponClick(coupon, holder , view ));
            holder.container.setBackgroundResource(R.drawable.shape_rect_dash_border);
            holder.ctaView.setOnClickListener(view -> onAddClick(coupon, view));
            holder.ctaView.setImageResource(R.drawable.svg_plus_colored);
            holder.ctaView.setPadding(0,0,0,0);
        }
        holder.descriptionView.setText(coupon.getDescriptions());
        holder.titleView.setText(coupon.getTitle());

    }

    @Override
    public RecyclerViewCouponListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.coupons_list_item, parent, false);
        return new RecyclerViewCouponListAdapter.ViewHolder(view);
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;
        public ImageView imageView;
        public ImageView ctaView;
        public LocaleAwareTextView titleView;
        public LocaleAwareTextView descriptionView;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.lnlContainer);
            imageView = itemView.findViewById(R.id.imgPic);
            ctaView = itemView.findViewById(R.id.imgCTA);
            titleView = itemView.findViewById(R.id.txtName);
            descriptionView = itemView.findViewById(R.id.txtDescription);
        }
    }
}
