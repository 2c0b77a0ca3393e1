/*
 * Lets the user pick a different coupon for the basket from a dialog. Each tap logs an event,
 * shows a toast with the coupon title, gives the coupon to the order manager and closes the
 * dialog, so only one pick is made each time the dialog is open. The coupon that matches the
 * basket's current selection is drawn in the darker text colour with the coloured gift icon, and
 * the others are greyed.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.fragment.BaseDialogFragment;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewCouponPickerAdapter extends RecyclerView.Adapter<RecyclerViewCouponPickerAdapter.ViewHolder> {

    public Context context;
    public ArrayList<Coupon> coupons;
    public ObservableOrderManager orderManager;
    public Basket basket;
    public AnalyticsHelper analyticsHelper;
    public BaseDialogFragment dialog;

    public int selectedColor;
    public int unselectedColor;

    public RecyclerViewCouponPickerAdapter(
            Context context,
            ArrayList<Coupon> coupons,
            ObservableOrderManager orderManager,
            BaseDialogFragment dialog,
            AnalyticsHelper analyticsHelper,
            Basket basket
    ) {
        this.context = context;
        this.coupons = coupons;
        this.dialog = dialog;
        this.orderManager = orderManager;
        this.basket = basket;
        this.analyticsHelper = analyticsHelper;
        // Both colours are resolved once, so binding a row does no resource lookups.
        this.selectedColor = ContextCompat.getColor(context, R.color.textColorDarkInput);
        this.unselectedColor = ContextCompat.getColor(context, R.color.textColorDarkHint);
    }

    /**
     * Runs for every row, including the coupon that is already selected. The dialog is dismissed
     * only after setCoupon returns.
     */
    private void onCouponSelected(Coupon coupon, View view) {
        analyticsHelper.setEvent("coupon changed", "basket");
        Toast.makeText(context, context.getString(R.string.yourCouponHasBeenChanged, coupon.getTitle()), Toast.LENGTH_SHORT).show();
        orderManager.setCoupon(basket, coupon, true);
        dialog.dismiss();
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewCouponPickerAdapter.ViewHolder holder, int position) {
        Coupon coupon = coupons.get(position);
        holder.container.setOnClickListener(view -> onCouponSelected(coupon, view));
        holder.titleView.setText(coupon.getTitle());

        // Compared with Coupon.equals. Both branches set the colour and icon so recycled rows show
        // the right state.
        if(coupon.equals(basket.getSelectedCoupon())) {
            holder.titleView.setTextColor(this.selectedColor);
            holder.iconView.setImageResource(R.drawable.svg_coupon_gift);
        } else {
            holder.titleView.setTextColor(this.unselectedColor);
            holder.iconView.setImageResource(R.drawable.svg_coupon_gift_gray);
        }
    }

    @Override
    public RecyclerViewCouponPickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.recycler_view_coupon_picker, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LocaleAwareTextView titleView;
        public ImageView iconView;
        public ViewGroup container;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtName);
            iconView = itemView.findViewById(R.id.imgIcon);
            container = itemView.findViewById(R.id.lnlContainer);
        }
    }
}
