/*
 * Shows a list of foods as cards in a RecyclerView, grouped into variation containers, with an
 * optional coupon card at position 0. getItemViewType, onBindViewHolder and getItemCount all shift
 * adapter positions by one when a coupon is set, so the container index is the position minus that
 * offset. Binding fills the shared card parts first, then runs a type-specific binder. Single
 * foods get price, stock and add/remove buttons, while variation groups get a nested
 * FoodVariationContainerAdapter. productAction and animateItemId are one-shot state set from
 * outside and cleared by the binds that consume them, and all clicks are forwarded to
 * OnFoodListClickListener.
 */
package com.syvarex.android.adapter;

import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.activity.BaseActivity;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnFoodListClickListener;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodVariationContainer;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewFoodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * When non-null, adds a coupon row ahead of every food row and shifts all food positions down
     * by one.
     */
    public Coupon coupon;
    public BaseActivity activity;
    public ArrayList<FoodVariationContainer> foodContainers;
    public OnFoodListClickListener clickListener;
    public LayoutInflater inflater;
    /**
     * Holds 10dp converted to pixels; cards get the full value on their outer list edges and half
     * of it between neighbours.
     */
    public int margin;
    public int primaryColor;
    public Basket basket;
    public boolean showFoodCount;
    public ObservableOrderManager orderManager;
    /**
     * Id of a food whose card should flash once; values of zero or less mean no highlight is
     * pending.
     */
    public int animateItemId;

    /**
     * The latest basket change to animate; the bind whose food (or product, for variation groups)
     * matches clears it back to null.
     */
    public BasketAction productAction = null;

    public RecyclerViewFoodListAdapter(BaseActivity activity, ArrayList<Food> foods, Basket basket, ObservableOrderManager orderManager, boolean showFoodCount, Coupon _coupon, OnFoodListClickListener clickListener) {

        this.activity = activity;
        // Every index used by the bind methods points into this grouped list, not into the raw
        // foods list.
        this.foodContainers = FoodVariationContainer.getFoodVariationContainers(foods);

        this.clickListener = clickListener;
        this.basket = basket;
        this.showFoodCount = showFoodCount;
        this.orderManager = orderManager;
        coupon = _coupon;
        inflater = LayoutInflater.from(activity);
        margin = MyApplication.convertDpToPixel(10.0f);
        primaryColor = ContextCompat.getColor(activity, R.color.colorPrimary);
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public ArrayList<FoodVariationContainer> getProductVariationContainers() {
        return foodContainers;
    }

    @Override
    public int getItemViewType(int position) {
        // With a coupon, position 0 is view type 3, so with four containers, position 2 reads
        // container 1.
        if (coupon != null) {
            if (position == 0) {
                return 3;
            } else return foodContainers.get(position - 1).getType();
        } else return foodContainers.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 3 must match the value returned for the coupon row in getItemViewType; unknown
        // types return null.
        switch (viewType) {
            case FoodVariationContainer.TYPE_NON_VARIATION:
                View view1 = inflater.inflate(R.layout.recycler_view_food_list, parent, false);
                return new NonVariationViewHolder(view1);
            case FoodVariationContainer.TYPE_VARIATION:
                View view2 = inflater.inflate(R.layout.recycler_view_food_variation_item, parent, false);
                return new VariationViewHolder(view2);
            case 3:
                View view = inflater.inflate(R.layout.sample_coupon_item, parent, false);
                return new CouponDetailViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0 && coupon != null) {
            bindCouponHolder((CouponDetailViewHolder) holder);
        } else {
            // The index is the container index with the coupon offset removed, e.g. position 3
            // with a coupon gives index 2.
            int index = position - (coupon != null ? 1 : 0);
            // Both food holder types extend ParentViewHolder, so the shared parts are bound before
            // the type-specific ones.
            bindProductHolder((ParentViewHolder) holder, index);
            switch (getItemViewType(position)) {
                case FoodVariationContainer.TYPE_NON_VARIATION:
                    bindNonVariationHolder((NonVariationViewHolder) holder, index);
                    break;
                case FoodVariationContainer.TYPE_VARIATION:
                    bindVariationHolder((VariationViewHolder) holder, index);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return foodContainers.size() + (coupon != null ? 1 : 0);
    }

    /**
     * Takes a container index, not an adapter position, so the first and last checks below ignore
     * the coupon row.
     */
    public final void bindProductHolder(ParentViewHolder holder, int position) {
        // The first variation supplies the badge, description and thumbnail shared by the whole
        // card.
        Food food = foodContainers.get(position).getFirstVariation();

        if (ValidatorHelper.isValidString(food.getPopularityBadgeURL())) {
            holder.badge.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(food.getPopularityBadgeURL())
                    .into(holder.badge);
        } else holder.badge.setVisibility(View.GONE);

        holder.descriptionText.setText(NumberHelper.with().toPersianNumber(food.getDescription()));
        // The thumbnail of the first image is shown, with the food placeholder while it loads.
        // With no images or a blank thumbnail address, the placeholder is set directly.
        if (food.getImages() != null && food.getImages().size() > 0) {
            if (ValidatorHelper.isValidString(food.getImages().get(0).getImageThumbnailSrc()))
                Picasso.get()
                        .load(food.getImages().get(0).getImageThumbnailSrc())
                        .placeholder(AppCompatResources.getDrawable(activity, R.drawable.svg_ph_food))
                        .transform(ImageLoader.getRoundedTransformation(2))
                        .into(holder.thumbnail);
            else {
                // Cancelling the pending load keeps an earlier request on this recycled view from
                // replacing the placeholder later.
                Picasso.get().cancelRequest(holder.thumbnail);
                holder.thumbnail.setImageResource(R.drawable.svg_ph_food);
            }
        } else if (food.getImages() == null || food.getImages().size() <= 0) {
            Picasso.get().cancelRequest(holder.thumbnail);
            holder.thumbnail.setImageResource(R.drawable.svg_ph_food);
        }

        // The lambda captures the container index from bind time, while the listener also gets the
        // holder's adapter position at click time.
        holder.thumbnail.setOnClickListener(view -> onFoodImageClick(position, food, holder, view));

        // When the list has one container, it matches position 0 first, so it gets the first-card
        // margins: a full top margin and a half bottom margin.
        if (position == 0)
            holder.cardView.setLayoutParams(buildFirstLayoutParams(holder));
        else if (position == foodContainers.size() - 1)// last item in list
            holder.cardView.setLayoutParams(buildLastLayoutParams(holder));
        else
            holder.cardView.setLayoutParams(buildMiddleLayoutParams(holder));
        // Any food in the container with the pending id starts the fade animation. The id is reset
        // after the first bind that sees a positive value, whether or not it matched, so only the
        // next bound card can flash.
        if (animateItemId > 0) {
            for (Food innerFood : foodContainers.get(position).getFoods()) {
                if (innerFood.getId() == animateItemId) {
                    holder.cardView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in_fade_out));
                }
            }
            animateItemId = -1;
        }
    }

    public final void bindNonVariationHolder(NonVariationViewHolder holder, int position) {
        Food nonVariation = foodContainers.get(position).getNonVariation();

        holder.titleText.setText(NumberHelper.with().toPersianNumber(nonVariation.getTitle()));
        // Stock for this food is passed to both count helpers below, along with the basket count.
        int sellFoodCount = orderManager.getStockForProduct(nonVariation.getId());
        // With a discount, the text is two lines: the old price struck through and shrunk, and the
        // price minus discount in the primary colour. If the old price text is 10 characters, the
        // first two spans cover 0–11, including the newline, and the colour span runs from 11 to
        // the end.
        if (foodContainers.get(position).getNonVariation().getDiscount() > 0) {
            String price = NumberHelper.with().formattedPersianNumber(nonVariation.getPrice()) + " " + activity.getString(R.string.toman) + " ";
            String discountedPrice = NumberHelper.with().formattedPersianNumber(nonVariation.getPrice() - nonVariation.getDiscount()) + " " + activity.getString(R.string.toman) + " ";
            holder.priceText.setText(price + "\n" + discountedPrice, TextView.BufferType.SPANNABLE);
            // The cast works because the text was set with BufferType.SPANNABLE.
            Spannable spannable = (Spannable) holder.priceText.getText();
            spannable.setSpan(new StrikethroughSpan(), 0, (price + "\n").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan((new RelativeSizeSpan(0.85f)), 0, (price + "\n").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(
                    new ForegroundColorSpan(primaryColor),
                    (String.valueOf(price + "\n")).length(),
                    (String.valueOf(price + "\n" + discountedPrice)).length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String price = NumberHelper.with().formattedPersianNumber(nonVariation.getPrice()) + " " + activity.getString(R.string.toman);
            holder.priceText.setText(price);
        }
        // A disabled food swaps the buy controls for the unavailable label.
        if (nonVariation.isDisabledUntil()) {
            holder.buyProductsLayout.setVisibility(View.GONE);
            holder.unavailableText.setVisibility(View.VISIBLE);
        } else {
            holder.buyProductsLayout.setVisibility(View.VISIBLE);
            holder.unavailableText.setVisibility(View.GONE);
        }

        holder.container.setOnClickListener(view -> onFoodItemClick(nonVariation, holder, view));
        holder.imgAddFood.setOnClickListener(view -> onAddFoodClick(nonVariation, holder, view));
        holder.imgRemoveFood.setOnClickListener(view -> onRemoveFoodClick(nonVariation, holder, view));

        // Only the row whose food id matches the pending action animates the count change and
        // clears it; every other row shows its count without animation.
        if (null != productAction && nonVariation.getId() == productAction.getFood().getId()) {
            int productCount = orderManager.getCountByFoodId(productAction.getFood(), basket);
            holder.animateActions(holder, productAction, productCount, showFoodCount, sellFoodCount, activity.getResources());
            productAction = null;
        } else {
            int productCount = orderManager.getCountByFoodId(nonVariation, basket);
            holder.checkFoodCount(holder, productCount, showFoodCount, sellFoodCount, activity.getResources());
        }
    }

    public final void bindVariationHolder(VariationViewHolder holder, int position) {
        FoodVariationContainer container = foodContainers.get(position);

        holder.titleText.setText(NumberHelper.with().toPersianNumber(container.getFirstVariation().getProductTitle()));

        // Each bind creates a new layout manager and nested adapter, and hands the pending action
        // to the nested adapter so its rows can animate it.
        holder.variationList.setLayoutManager(new LinearLayoutManager(activity));
        holder.variationList.setAdapter(new FoodVariationContainerAdapter(activity, container, showFoodCount, clickListener, productAction, orderManager, basket));
        // The match is on product id, which variations of one container share, so the action is
        // cleared once its group has been bound.
        if (productAction != null && productAction.getFood().getProductId() == container.getFirstVariation().getProductId()) {
            productAction = null;
        }
    }

    public final void bindCouponHolder(CouponDetailViewHolder holder) {
        holder.titleText.setText(coupon.getTitle());
        holder.descriptionText.setText(coupon.getDescriptions());

        holder.container.setOnClickListener(view -> onMoreCouponsClick(view));

        holder.closeButton.setOnClickListener(view -> onCloseCouponsClick(view));
    }

    private void onFoodImageClick(int position, Food food, ParentViewHolder holder, View view) {
        if (clickListener != null) {
            clickListener.onImageClick(foodContainers.get(position), food, holder.getAdapterPosition());
        }
    }

    private void onMoreCouponsClick(View view) {
        clickListener.onMoreCouponsClick();
    }

    private void onCloseCouponsClick(View view) {
        clickListener.onCloseCouponsClick();
    }

    private void onFoodItemClick(Food food, NonVariationViewHolder holder, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(food, holder.getAdapterPosition());
        }
    }

    private void onAddFoodClick(Food food, NonVariationViewHolder holder, View view) {
        if (clickListener != null) {
            clickListener.onAddButtonClick(food, holder.getAdapterPosition());
        }
    }

    private void onRemoveFoodClick(Food food, NonVariationViewHolder holder, View view) {
        if (clickListener != null) {
            clickListener.onRemoveButtonClick(food, holder.getAdapterPosition());
        }
    }

    /**
     * The middle, first and last variants differ only in using a full or half margin for the top
     * and bottom; left and right always get the full margin.
     */
    public final RecyclerView.LayoutParams buildMiddleLayoutParams(ParentViewHolder holder) {

        RecyclerView.LayoutParams params;
        params = new RecyclerView.LayoutParams(holder.cardView.getLayoutParams());
        params.setMargins(margin, margin / 2, margin, margin / 2);
        return params;
    }

    public final RecyclerView.LayoutParams buildFirstLayoutParams(ParentViewHolder holder) {

        RecyclerView.LayoutParams params;
        params = new RecyclerView.LayoutParams(holder.cardView.getLayoutParams());
        params.setMargins(margin, margin, margin, margin / 2);
        return params;
    }

    public final RecyclerView.LayoutParams buildLastLayoutParams(ParentViewHolder holder) {

        RecyclerView.LayoutParams params;
        params = new RecyclerView.LayoutParams(holder.cardView.getLayoutParams());
        params.setMargins(margin, margin / 2, margin, margin);
        return params;
    }

    /**
     * Replacing the coupon adds or removes the leading row, so the whole list is redrawn.
     */
    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
        notifyDataSetChanged();
    }

    /**
     * Regroups the foods into containers and redraws every row.
     */
    public void setFoods(ArrayList<Food> foods) {
        this.foodContainers = FoodVariationContainer.getFoodVariationContainers(foods);
        notifyDataSetChanged();
    }

    /**
     * The next full rebind animates the row matching this action and then drops the action.
     */
    public void notifyProductAction(BasketAction action) {
        productAction = action;
        notifyDataSetChanged();
    }

    /**
     * No redraw is requested here, so the highlight waits for the next bind of a product row.
     */
    public void setAnimateItemId(int foodId) {
        animateItemId = foodId;
    }

    public class CouponDetailViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup container;
        public ImageView closeButton;
        public LocaleAwareTextView titleText;
        public LocaleAwareTextView descriptionText;

        public CouponDetailViewHolder(View itemView) {
            super(itemView);

            container = (ViewGroup) itemView.findViewById(R.id.lnlContainer);
            closeButton = (ImageView) itemView.findViewById(R.id.imgCloseCoupons);
            titleText = (LocaleAwareTextView) itemView.findViewById(R.id.txtName);
            descriptionText = (LocaleAwareTextView) itemView.findViewById(R.id.txtDescription);
        }
    }

    /**
     * Holds the views shared by both food card layouts; both layouts must contain these ids.
     */
    public class ParentViewHolder extends ProductActionsViewHolder {
        public CardView cardView;
        public ImageView thumbnail;
        public LocaleAwareTextView titleText;
        public LocaleAwareTextView descriptionText;
        public ImageView badge;

        public ParentViewHolder(View itemView) {
            super(itemView, false);

            cardView = (CardView) itemView.findViewById(R.id.cardView);
            thumbnail = (ImageView) itemView.findViewById(R.id.imgThumbnail);
            titleText = (LocaleAwareTextView) itemView.findViewById(R.id.txtName);
            descriptionText = (LocaleAwareTextView) itemView.findViewById(R.id.txtFoodDescription);
            badge = itemView.findViewById(R.id.popularityBadge);
        }
    }

    public class NonVariationViewHolder extends ParentViewHolder {
        public LinearLayout container;
        public LocaleAwareTextView priceText;
        public LocaleAwareTextView unavailableText;

        public NonVariationViewHolder(View v) {
            super(v);

            container = (LinearLayout) v.findViewById(R.id.lnlContainer);
            priceText = (LocaleAwareTextView) v.findViewById(R.id.txtFoodCost);
            unavailableText = (LocaleAwareTextView) v.findViewById(R.id.txtFinishedProduct);
        }
    }

    public class VariationViewHolder extends ParentViewHolder {
        public RecyclerView variationList;

        public VariationViewHolder(View itemView) {
            super(itemView);

            variationList = (RecyclerView) itemView.findViewById(R.id.rclVariation);
        }
    }
}
