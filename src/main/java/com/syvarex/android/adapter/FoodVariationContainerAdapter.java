/*
 * Lists the variations of one food, each with its price, stock-driven add and remove controls, and
 * a sold-out label. onBindViewHolder reads stock and basket counts from ObservableOrderManager and
 * hands them to the holder's count or animation helpers. Taps are forwarded to
 * OnFoodListClickListener with the food and its bound position. A pending BasketAction is consumed
 * by the first bind of the matching food, so its animation plays once.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.activity.BaseActivity;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.interfaces.OnFoodListClickListener;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodVariationContainer;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LocaleAwareTextView;

public class FoodVariationContainerAdapter extends RecyclerView.Adapter<FoodVariationContainerAdapter.ViewHolder> {

    public FoodVariationContainer container;
    public BaseActivity activity;
    public OnFoodListClickListener listener;
    public int primaryColor;
    public BasketAction pendingAction;
    public ObservableOrderManager orderManager;
    public Basket basket;
    public boolean editable;


    /**
     * pendingAction may be null. When set, it names the food whose row should animate on its next
     * bind, and this adapter clears it after that bind.
     */
    public FoodVariationContainerAdapter(@NonNull BaseActivity activity,
                                         @NonNull FoodVariationContainer container,
                                         boolean editable,
                                         @NonNull OnFoodListClickListener listener,
                                         BasketAction pendingAction,
                                         ObservableOrderManager orderManager,
                                         Basket basket) {
        this.activity = activity;
        this.container = container;
        this.editable = editable;
        this.listener = listener;
        this.basket = basket;
        this.orderManager = orderManager;
        this.pendingAction = pendingAction;

        primaryColor = ContextCompat.getColor(activity, R.color.colorPrimary);
    }

    @NonNull
    @Override
    public FoodVariationContainerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater
                .inflate(R.layout.item_food_variation, parent, false);
        return new FoodVariationContainerAdapter.ViewHolder(v);
    }

    /**
     * buyProductsLayout, imgAddFood and imgRemoveFood used in binding come from
     * ProductActionsViewHolder; this class adds only the text views and layouts it looks up here.
     */
    public class ViewHolder extends ProductActionsViewHolder {
        public LocaleAwareTextView titleText, costText, finishedText;
        public ViewGroup container, divider;

        public ViewHolder(View v) {
            super(v, false);
            container = (ViewGroup) v.findViewById(R.id.lytContainer);
            divider = (ViewGroup) v.findViewById(R.id.lytDivider);
            costText = (LocaleAwareTextView) v.findViewById(R.id.txtFoodCost);
            finishedText = (LocaleAwareTextView) v.findViewById(R.id.txtFinishedProduct);
            titleText = (LocaleAwareTextView) v.findViewById(R.id.txtFoodVariationTitle);
        }
    }

    /**
     * The three click handlers each check listener for null before calling it, so a missing
     * listener turns taps into no-ops.
     */
    private void handleItemClick(final Food food,
                                 final int position,
                                 View view) {
        if (listener != null)
            listener.onItemClick(food, position);
    }

    private void handleAddClick(final Food food,
                                final int position,
                                View view) {
        if (listener != null)
            listener.onAddButtonClick(food, position);
    }

    private void handleRemoveClick(final Food food,
                                   final int position,
                                   View view) {
        if (listener != null)
            listener.onRemoveButtonClick(food, position);
    }

    @Override
    public int getItemCount() {
        return container.getFoods().size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Food food = container.getFoods().get(position);
        // Stock is read once per bind and passed to both the animated and plain count paths below.
        int remainingCount = orderManager.getStockForProduct(food.getId());
        holder.titleText.setText(food.getProductVariationTitle());
        // Only a positive discount produces two prices. Example: price 120000 and discount 20000
        // give a first line built from 120000 and a second from 100000.
        if (food.getDiscount() > 0) {
            String originalPrice = NumberHelper.with().formattedPersianNumber(food.getPrice()) + " " + activity.getString(R.string.toman) + " ";
            String discountedPrice = NumberHelper.with().formattedPersianNumber(food.getPrice() - food.getDiscount()) + " " + activity.getString(R.string.toman) + " ";
            String newLine = "\n";
            // BufferType.SPANNABLE makes getText() return a Spannable, which the cast on the next
            // line relies on. The spans are set on the view's own text, so they must come after
            // setText.
            holder.costText.setText(originalPrice + newLine + discountedPrice, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) holder.costText.getText();
            // Strike-through and the 0.85 size cover the first price plus its newline, ending
            // exactly where primaryColor starts on the discounted price.
            spannable.setSpan(new StrikethroughSpan(), 0, (originalPrice + newLine).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(0.85f), 0, (originalPrice + newLine).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(primaryColor), (originalPrice + newLine).length(), (originalPrice + newLine + discountedPrice).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            holder.costText.setText(NumberHelper.with().formattedPersianNumber(food.getPrice()) + " " + activity.getString(R.string.toman));
        }
        // A disabled food hides its buy controls and shows finishedText, and the other branch
        // restores both, so a recycled row never keeps the wrong pair.
        if (food.isDisabledUntil()) {
            holder.buyProductsLayout.setVisibility(View.GONE);
            holder.finishedText.setVisibility(View.VISIBLE);
        } else {
            holder.buyProductsLayout.setVisibility(View.VISIBLE);
            holder.finishedText.setVisibility(View.GONE);
        }

        // The lambdas capture the position at bind time; they are replaced on every rebind.
        holder.container.setOnClickListener(view -> {
            handleItemClick(food, position, view);
        });

        holder.imgAddFood.setOnClickListener(view -> {
            handleAddClick(food, position, view);
        });

        holder.imgRemoveFood.setOnClickListener(view -> {
            handleRemoveClick(food, position, view);
        });
        // Foods are matched by id. The count comes from pendingAction's own food. Clearing
        // pendingAction after the animation makes later binds of this row and all other rows take
        // the plain checkFoodCount path with current counts.
        if (this.pendingAction != null && food.getId() == this.pendingAction.getFood().getId()) {
            int count = orderManager.getCountByFoodId(this.pendingAction.getFood(), basket);
            holder.animateActions(holder, pendingAction, count, editable, remainingCount, activity.getResources());
            this.pendingAction = null;
        } else {
            int count = orderManager.getCountByFoodId(food, basket);
            holder.checkFoodCount(holder, count, editable, remainingCount, activity.getResources());
        }
        // The last row hides its divider. Others show it again, because a recycled holder may have
        // been last.
        if (position == getItemCount() - 1)
            holder.divider.setVisibility(View.GONE);
        else
            holder.divider.setVisibility(View.VISIBLE);
    }
}
