/*
 * Shows a basket as a list of food rows, with an optional coupon row pinned at position 0 when a
 * real coupon is set. The constructor turns a food-to-count map into the foodCounts list, sorted
 * by food id, and notifySelectFoodsChanged rebuilds it the same way. Every adapter position after
 * the coupon row maps to foodCounts index position - 1, which both getItemCount and
 * onBindViewHolder depend on. Taps on rows are not handled here; they are passed to the listener
 * together with the foodCounts index and the Food. The coupon and changeCouponEnabled fields are
 * read only when a row is bound.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnBasketProductListClickListener;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.Topping;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class RecyclerViewBasketProductListAdapter extends RecyclerView.Adapter<RecyclerViewBasketProductListAdapter.BaseViewHolder>{

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; unknown
     * codes fall back to the product layout.
     */
    private static final int VIEW_TYPE_PRODUCT = 2;
    private static final int VIEW_TYPE_COUPON = 3;

    public Context context;
    public Coupon coupon;
    public boolean changeCouponEnabled;
    public ArrayList<FoodCount> foodCounts;
    /**
     * Colours are resolved once in the constructor, so binding a row does no resource lookups.
     */
    public int grayColor;
    public int darkGreenColor;
    public int primaryColor;
    @NonNull public OnBasketProductListClickListener listener;

    /**
     * Pairs a Food with how many of it are in the basket; it is one entry of foodCounts.
     */
    public static class FoodCount {
        public Food food;
        public int count;

        public FoodCount(Food food, int count) {
            this.food = food;
            this.count = count;
        }

        public static Food foodOf(FoodCount foodCount) {
            return foodCount.food;
        }

        public int getCount() {
            return count;
        }

        public Food getFood() {
            return food;
        }
    }
    public RecyclerViewBasketProductListAdapter(Context context, HashMap<Food,Integer> foodList, @NonNull OnBasketProductListClickListener listener, Coupon coupon) {
        this.context = context;
        this.coupon = coupon;
        loadFoods(foodList);
        this.listener = listener;
        this.grayColor = ContextCompat.getColor(context, R.color.colorGray);
        this.darkGreenColor = ContextCompat.getColor(context, R.color.colorDarkGreen);
        this.primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    /**
     * A coupon object whose isNoCoupon returns true counts as no coupon, so no coupon row is added
     * for it.
     */
    public final boolean hasCoupon() {
        return coupon != null && !coupon.isNoCoupon();
    }

    /**
     * Compares with Food.equals. Returns false when foodCounts is null or empty.
     */
    public final boolean containsFood(Food food) {
        int listSize = ValidatorHelper.listSize(foodCounts);
        if (listSize > 0) {
            for (FoodCount item : foodCounts) {
                if (FoodCount.foodOf(item).equals(food))
                    return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // With a coupon and 3 foods this returns 4; the extra slot is the coupon row at position
        // 0.
        int count = foodCounts.size();
        if(hasCoupon()) {
            return count + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the coupon row, and only while hasCoupon holds.
        if (hasCoupon() && position == 0) {
            return VIEW_TYPE_COUPON;
        } else {
            return VIEW_TYPE_PRODUCT;
        }
    }

    /**
     * The listener is not called while changing the coupon is disabled, although the click handler
     * stays attached.
     */
    private void onCouponChangeClick(View view) {
        if(changeCouponEnabled){
            listener.onCouponChange();
        }
    }

    private void onCouponRemoveClick(View view) {
        listener.onCouponRemove();
    }

    private void onAddClick(int position, Food food, View view) {
        listener.onAddButtonClick(position, food);
    }

    private void onRemoveClick(int position, Food food, View view) {
        listener.onRemoveButtonClick(position, food);
    }

    /**
     * Reads coupon directly, so this must only run while hasCoupon is true, which onBindViewHolder
     * ensures.
     */
    public final void bindCouponViewHolder(CouponViewHolder couponViewHolder) {
        couponViewHolder.getNameView().setText(coupon.getTitle());
        couponViewHolder.getDescriptionView().setText(coupon.getDescriptions());
        couponViewHolder.getChangeCouponView().setOnClickListener(this::onCouponChangeClick);

        // Both branches set the background and text colour, because a recycled holder may still
        // show the other state.
        if (changeCouponEnabled) {
            couponViewHolder.getChangeCouponView().setBackgroundResource(R.drawable.shape_green_border);
            couponViewHolder.getChangeCouponView().setTextColor(darkGreenColor);
        } else {
            couponViewHolder.getChangeCouponView().setTextColor(grayColor);
            couponViewHolder.getChangeCouponView().setBackgroundResource(R.drawable.shape_gray_border_17_radius);
        }
        couponViewHolder.getRemoveView().setOnClickListener(this::onCouponRemoveClick);
    }

    /**
     * position is an index into foodCounts, not an adapter position. onBindViewHolder has already
     * removed the coupon row offset.
     */
    public final void bindProductViewHolder(BasketProductViewHolder basketProductViewHolder, int position) {
        Food food = foodCounts.get(position).getFood();
        int count = foodCounts.get(position).getCount();
        basketProductViewHolder.nameView.setText(NumberHelper.with().toPersianNumber(food.getTitle()));
        basketProductViewHolder.descriptionView.setText(NumberHelper.with().toPersianNumber(food.getDescription()));

        String toppingsTitle = "";
        int selectedToppingPrice = 0;
        int toppingDiscount = 0;
        ArrayList<Topping> selectedToppings = food.getSelectedToppings();
        int selectedToppingSize = selectedToppings.size();
        // Builds the topping titles joined by the comma string and sums topping prices and
        // discounts. For toppings A (5000, discount 1000) and B (3000, 0) this gives "A , B", 8000
        // and 1000.
        if (selectedToppingSize > 0) {
            for (Topping topping: selectedToppings) {
                if (ValidatorHelper.isValidString(toppingsTitle)) {
                    toppingsTitle += " " + context.getString(R.string.comma) + " ";
                }
                toppingsTitle += topping.getTitle();
                selectedToppingPrice += topping.getPrice();
                toppingDiscount += topping.getDiscount();
            }
            basketProductViewHolder.toppingsView.setVisibility(View.VISIBLE);
            basketProductViewHolder.toppingsView.setText(toppingsTitle);
        } else {
            // The text is cleared and the view hidden so a recycled row does not show another
            // food's toppings.
            basketProductViewHolder.toppingsView.setVisibility(View.GONE);
            basketProductViewHolder.toppingsView.setText("");
        }
        
        // For a food priced 20000 with discount 2000, plus the toppings above, price is 28000 and
        // discount is 3000.
        int price = (food.getPrice() + selectedToppingPrice);
        int discount = (food.getDiscount() + toppingDiscount);
        // The two-line form is used when the food or any topping has a discount: the full price
        // (28000) struck through, then the price after discount (25000) in the primary colour.
        if (food.getDiscount() > 0 || toppingDiscount > 0) {
            String costWithoutDiscount = NumberHelper.with().formattedPersianNumber(price) + context.getString(R.string.toman) + "\n";
            String costAfterApply = NumberHelper.with().formattedPersianNumber(price - discount) + " " + context.getString(R.string.toman);
            basketProductViewHolder.costView.setText(costWithoutDiscount + costAfterApply, TextView.BufferType.SPANNABLE);

            // The text was set as SPANNABLE, so it can be cast and marked in place.
            Spannable span = (Spannable) basketProductViewHolder.costView.getText();
            // The strikethrough ends one character early so it leaves out the trailing newline.
            // The colour span starts right after that newline and runs to the end.
            span.setSpan(new StrikethroughSpan(), 0, costWithoutDiscount.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(this.primaryColor), costWithoutDiscount.length(), (costWithoutDiscount + costAfterApply).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            basketProductViewHolder.costView.setText(NumberHelper.with().formattedPersianNumber(price) + " " + context.getString(R.string.toman));
        }

        // The lambdas capture this row's foodCounts index and Food, so the listener is given that
        // index, not the adapter position.
        basketProductViewHolder.addButton.setOnClickListener(view -> onAddClick(position, food, view));
        basketProductViewHolder.removeButton.setOnClickListener(view -> onRemoveClick(position, food, view));

        // Shows the count when the food is found in foodCounts. Otherwise the count view becomes
        // INVISIBLE, which keeps its space in the layout.
        if (containsFood(food)) {
            basketProductViewHolder.countView.setText(NumberHelper.with().formattedPersianNumber(count));
            basketProductViewHolder.countView.setVisibility(View.VISIBLE);
        } else {
            basketProductViewHolder.countView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Without a coupon, every position is a food index. With a coupon, position 0 is the
        // coupon row and position 3 binds foodCounts[2].
        if(!hasCoupon()) {
            bindProductViewHolder((BasketProductViewHolder) holder, position);
        } else {
            if (getItemViewType(position) == VIEW_TYPE_PRODUCT) {
                bindProductViewHolder((BasketProductViewHolder) holder, position - 1);
            } else {
                bindCouponViewHolder((CouponViewHolder) holder);
            }
        }
    }

    /**
     * Replaces foodCounts with a new list rather than changing the old one. Sorting by ascending
     * id keeps the row order stable, because HashMap key order is not defined.
     */
    public final void loadFoods(HashMap<Food, Integer> foodList) {
        foodCounts = new ArrayList<>();
        ArrayList<Food> foods = new ArrayList<>(foodList.keySet());
        Collections.sort(foods, (food1, food2) -> food1.getId() - food2.getId());
        for(Food food : foods) {
            foodCounts.add(new FoodCount(food, foodList.get(food)));
        }
    }

    /**
     * Rebuilds from the map and redraws every row, including the coupon row.
     */
    public void notifySelectFoodsChanged(HashMap<Food, Integer> foodList) {
        loadFoods(foodList);
        notifyDataSetChanged();
    }
    /**
     * Does not notify the adapter. The new value shows at the next bind.
     */
    public void setChangeCouponEnabled(boolean changeCouponEnabled) {
        this.changeCouponEnabled = changeCouponEnabled;
    }

    /**
     * Does not notify the adapter, yet it changes hasCoupon and so getItemCount and every position
     * mapping. Callers need to refresh the list after calling it.
     */
    public void setSelectedCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches item views itself.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        switch (viewType) {
            case VIEW_TYPE_COUPON: {
                return new CouponViewHolder(inflater.inflate(R.layout.recycler_view_basket_coupon_list, parent, false));
            }
            case VIEW_TYPE_PRODUCT:
            default: {
                return new BasketProductViewHolder(inflater.inflate(R.layout.recycler_view_basket_product_list, parent, false));
            }
        }
    }


    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class CouponViewHolder extends BaseViewHolder {
        public LocaleAwareTextView nameView;
        public LocaleAwareTextView changeCouponView;
        public LocaleAwareTextView descriptionView;
        public ImageView removeView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.txtName);
            this.changeCouponView = itemView.findViewById(R.id.txtChangeCoupon);
            this.descriptionView = itemView.findViewById(R.id.txtDescription);
            this.removeView = itemView.findViewById(R.id.imgRemove);
        }

        public LocaleAwareTextView getNameView() {
            return nameView;
        }

        public LocaleAwareTextView getDescriptionView() {
            return descriptionView;
        }

        public LocaleAwareTextView getChangeCouponView() {
            return changeCouponView;
        }

        public ImageView getRemoveView() {
            return removeView;
        }
    }

    public class BasketProductViewHolder extends BaseViewHolder {

        public LocaleAwareTextView nameView;
        public LocaleAwareTextView descriptionView;
        public LocaleAwareTextView costView;
        public LocaleAwareTextView countView;
        public ImageView removeButton;
        public ImageView addButton;
        public LocaleAwareTextView toppingsView;


        public BasketProductViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtName);
            descriptionView = itemView.findViewById(R.id.txtFoodDescription);
            costView = itemView.findViewById(R.id.txtFoodCost);
            addButton = itemView.findViewById(R.id.imgAddFood);
            removeButton = itemView.findViewById(R.id.imgRemoveFood);
            countView = itemView.findViewById(R.id.txtItemCount);
            toppingsView = itemView.findViewById(R.id.txtFoodToppings);
        }

    }
}
