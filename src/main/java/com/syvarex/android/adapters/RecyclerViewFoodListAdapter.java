/*
 * Lists the foods of one menu as cards with a title, description, price, thumbnail and add/remove
 * basket controls. Quantities are kept in a Food-to-count map held by reference. Taps on the card,
 * the add button or the remove area change that map locally for foods without topping groups, and
 * every tap is also reported to an OnFoodListClickListener along with the menu index.
 * bindBasketControls redraws the count and slides the add button to make room for the remove
 * button, or to hide it. Whether ordering is possible is fixed once in the constructor, and
 * setSelectedFoods swaps the map and redraws every row.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.Helper.MetricHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.Helper.OrderBasketManager;
import com.syvarex.android.Helper.RoundedTransformation;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.Model.Food;
import com.syvarex.android.Model.Restaurant;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnFoodListClickListener;
import com.syvarex.android.utils.RTextView;

import java.util.ArrayList;
import java.util.HashMap;

public class RecyclerViewFoodListAdapter extends RecyclerView.Adapter<RecyclerViewFoodListAdapter.ViewHolder> {
    /**
     * Holds one card's views. removeContainer is the tap target for removal, while removeButton is
     * its visible icon.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView card;
        LinearLayout container;
        ImageView thumbnail;
        RTextView name;
        com.hollowsoft.library.fontdroid.TextView description;
        com.hollowsoft.library.fontdroid.TextView cost;
        ImageView addButton, removeButton;
        ViewGroup removeContainer;
        com.hollowsoft.library.fontdroid.TextView itemCount;

        public ViewHolder(View view) {
            super(view);
            card                    = (CardView)view.findViewById(R.id.cardView);
            container               = (LinearLayout)view.findViewById(R.id.lnlContainer);
            thumbnail               = (ImageView)view.findViewById(R.id.imgThumbnail);
            name                    = (RTextView)view.findViewById(R.id.txtName);
            description             = (com.hollowsoft.library.fontdroid.TextView)view.findViewById(R.id.txtFoodDescription);
            cost                    = (com.hollowsoft.library.fontdroid.TextView)view.findViewById(R.id.txtFoodCost);
            addButton               = (ImageView)view.findViewById(R.id.imgAddFood);
            removeButton            = (ImageView)view.findViewById(R.id.imgRemoveFood);
            removeContainer         = (ViewGroup)view.findViewById(R.id.lytRemoveFood);
            itemCount               = (com.hollowsoft.library.fontdroid.TextView)view.findViewById(R.id.txtItemCount);
        }
    }

    private Context context;
    private ArrayList<Food> foods;
    /**
     * Maps each food to its quantity. This is the caller's map, changed in place by the local add
     * and remove, so the caller sees the new counts.
     */
    private HashMap<Food, Integer> selectedFoods;
    /**
     * Passed back to the listener with each event, so the receiver knows which menu the food came
     * from.
     */
    private int menuIndex;
    private OnFoodListClickListener listener;
    private boolean isOrderable;

    public RecyclerViewFoodListAdapter(Context context, Restaurant restaurant,
                                       ArrayList<Food> foods, HashMap<Food, Integer> selectedFoods,
                                       int menuIndex, OnFoodListClickListener listener) {
        this.context                    = context;
        this.foods                      = foods;
        this.selectedFoods              = selectedFoods;
        this.menuIndex                  = menuIndex;
        this.listener                   = listener;
        // Orderable when the restaurant exists and is either open now or offers at least one
        // pre-order date group. With a null restaurant, every row's basket controls stay
        // invisible.
        this.isOrderable                = restaurant != null &&
                                          (restaurant.isOpen() ||
                                           (restaurant.getPreOrderDateGroups() != null &&
                                            restaurant.getPreOrderDateGroups().size() > 0));
    }

    @Override
    public int getItemCount() {
        return foods.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater        = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view                      = inflater.inflate(R.layout.recycler_view_food_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.name.setText(NumberHelper.with().toPersianNumber(foods.get(position).getTitle()));
        holder.description.setText(NumberHelper.with().toPersianNumber(foods.get(position).getDescription()));

        // With a discount, the old and new prices are shown side by side: the old price is struck
        // through, and the new price (price minus discount) is drawn in a fixed colour.
        if (foods.get(position).getDiscount() > 0) {
            String previousCost         = NumberHelper.with().formattedPersianNumber(foods.get(position).getPrice()) + " تومان ";
            String currentDiscountCost  = NumberHelper.with().formattedPersianNumber(foods.get(position).getPrice() -
                                                                                           foods.get(position).getDiscount()) + " تومان";
            // The SPANNABLE buffer type makes getText return a Spannable, so spans can be added
            // after the text is set.
            holder.cost.setText(previousCost + currentDiscountCost, TextView.BufferType.SPANNABLE);
            Spannable spannable         = (Spannable)holder.cost.getText();
            // The strike ends one character before the end of previousCost, leaving its trailing
            // space unstruck. The colour span starts right after previousCost and runs to the end
            // of the text.
            spannable.setSpan(new StrikethroughSpan(), 0, previousCost.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ed0c6e")), previousCost.length(), (previousCost + currentDiscountCost).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else
            holder.cost.setText(NumberHelper.with().formattedPersianNumber(foods.get(position).getPrice()) + " تومان");

        // Only the first image's thumbnail is used. A null image list, an empty list or an invalid
        // source falls back to the placeholder drawable.
        if (foods.get(position).getImages() != null && foods.get(position).getImages().size() > 0) {
            if (ValidatorHelper.isValidString(foods.get(position).getImages().get(0).getImageThumbnailSrc()))
                Picasso.with(context).load(foods.get(position).getImages().get(0).getImageThumbnailSrc())
                        .placeholder(R.drawable.ph_food)
                        .transform(new RoundedTransformation(MetricHelper.dpToPx(context, 2), 0))
                        .into(holder.thumbnail);
            else
                Picasso.with(context).load(R.drawable.ph_food).into(holder.thumbnail);
        } else
            Picasso.with(context).load(R.drawable.ph_food).into(holder.thumbnail);

        // One listener serves four views and tells them apart by id. The position it uses is
        // captured when the row is bound.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.lnlContainer:
                        if (listener != null)
                            listener.onItemClick(foods.get(position), menuIndex);

                        // A card tap adds to the basket only when ordering is possible and the
                        // food has no topping groups; foods with toppings are left to the
                        // listener. The animated rebind lets the remove button slide in on the
                        // first add.
                        if (isOrderable && foods.get(position).getToppingGroups().size() == 0) {
                            addFoodToLocalBasket(foods.get(position));
                            bindBasketControls(holder, position, true);
                        }
                        break;
                    case R.id.imgAddFood:
                        if (listener != null)
                            listener.onAddButtonClick(foods.get(position), menuIndex);

                        // Performs the same local add as a card tap, but without the isOrderable
                        // test; bindBasketControls makes this button invisible when ordering is
                        // not possible.
                        if (foods.get(position).getToppingGroups().size() == 0) {
                            addFoodToLocalBasket(foods.get(position));
                            bindBasketControls(holder, position, true);
                        }
                        break;
                    case R.id.lytRemoveFood:
                        if (listener != null)
                            listener.onRemoveButtonClick(foods.get(position), menuIndex);

                        // Removing the last unit drops the food from the map, and the animated
                        // rebind then slides the remove button away.
                        if (foods.get(position).getToppingGroups().size() == 0) {
                            removeFoodFromLocalBasket(foods.get(position));
                            bindBasketControls(holder, position, true);
                        }
                        break;
                    case R.id.imgThumbnail:
                        if (listener != null)
                            listener.onImageClick(foods.get(position), menuIndex);
                        break;
                }
            }
        };

        holder.container.setOnClickListener(onClickListener);
        holder.addButton.setOnClickListener(onClickListener);
        holder.removeContainer.setOnClickListener(onClickListener);
        holder.thumbnail.setOnClickListener(onClickListener);

        // Unanimated, so a reused holder shows its correct state immediately.
        bindBasketControls(holder, position, false);

        // Position 0 gets 10dp on top and 5dp below, the last card gets 5dp on top and 20dp below,
        // and the others get 5dp each, so neighbouring cards sit 10dp apart. In a one-item list,
        // position 0 wins, so the card gets the first-item margins.
        if (position == 0)
            holder.card.setLayoutParams(createFoodLayoutParams(holder));
        else if (position == foods.size() - 1)
            holder.card.setLayoutParams(createLastItemLayoutParams(holder));
        else
            holder.card.setLayoutParams(createMiddleItemLayoutParams(holder));
    }

    /**
     * Draws the basket state for one row. With animation it plays a slide only when the remove
     * button's visibility disagrees with the count, so repeated adds do not replay the slide.
     */
    private void bindBasketControls(final ViewHolder holder, final int position, boolean isAnimation) {
        if (!isOrderable) {
            holder.addButton.setVisibility(View.INVISIBLE);
            holder.removeButton.setVisibility(View.INVISIBLE);
            holder.itemCount.setVisibility(View.INVISIBLE);
        } else {
            // Stops any slide still running from an earlier tap before the state is set again.
            holder.addButton.clearAnimation();
            int duration                = 80;

            // The count for this food in the current map, as given by OrderBasketManager.
            int foodCount               = OrderBasketManager.getCountByFoodId(selectedFoods, foods.get(position));
            if (foodCount > 0) {
                holder.itemCount.setText(NumberHelper.with().formattedPersianNumber(foodCount));
                holder.itemCount.setVisibility(View.VISIBLE);

                // First unit added: the add button starts at a 10dp left margin and slides 23dp
                // right over 80 ms. When the slide ends, its left margin becomes 10 + 23 = 33dp,
                // so it stays where the slide left it, and it switches to the active icon.
                if (isAnimation && holder.removeButton.getVisibility() != View.VISIBLE) {
                    holder.removeButton.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams addButtonLayoutParams = (RelativeLayout.LayoutParams) holder.addButton.getLayoutParams();
                    int margin10DP = MyApplication.convertDpToPixel(10);
                    addButtonLayoutParams.setMargins(margin10DP, margin10DP, 0, margin10DP);
                    holder.addButton.setLayoutParams(addButtonLayoutParams);

                    TranslateAnimation translateAnimation = new TranslateAnimation(0f,
                            MyApplication.convertDpToPixel(23), 0f, 0f);
                    translateAnimation.setDuration(duration);
                    // fillAfter is false because the margin change in onAnimationEnd takes over
                    // the final position.
                    translateAnimation.setFillAfter(false);

                    holder.removeButton.setVisibility(View.VISIBLE);

                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation)           { }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            holder.addButton.clearAnimation();
                            RelativeLayout.LayoutParams addButtonLayoutParams = (RelativeLayout.LayoutParams) holder.addButton.getLayoutParams();
                            addButtonLayoutParams.setMargins(MetricHelper.dpToPx(context, 33), MyApplication.convertDpToPixel(10), 0, MyApplication.convertDpToPixel(10));
                            holder.addButton.setLayoutParams(addButtonLayoutParams);

                            holder.removeButton.setVisibility(View.VISIBLE);
                            holder.addButton.setImageResource(R.mipmap.img_food_plus);
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation)          { }
                    });
                    holder.addButton.startAnimation(translateAnimation);
                } else {
                    RelativeLayout.LayoutParams addButtonLayoutParams = (RelativeLayout.LayoutParams) holder.addButton.getLayoutParams();
                    addButtonLayoutParams.setMargins(MetricHelper.dpToPx(context, 33), MyApplication.convertDpToPixel(10), 0, MyApplication.convertDpToPixel(10));
                    holder.addButton.setLayoutParams(addButtonLayoutParams);

                    holder.removeButton.setVisibility(View.VISIBLE);
                    holder.addButton.setImageResource(R.mipmap.img_food_plus);
                }
            } else {
                holder.itemCount.setVisibility(View.INVISIBLE);

                // The count fell to zero while the remove button was showing: slide 23dp back to
                // the left, keep that end position through fillAfter, then hide the remove button
                // and switch to the inactive icon.
                if (isAnimation && holder.removeButton.getVisibility() == View.VISIBLE) {
                    TranslateAnimation translateAnimation = new TranslateAnimation(0f,
                            -MyApplication.convertDpToPixel(23), 0f, 0f);
                    translateAnimation.setDuration(duration);
                    translateAnimation.setFillAfter(true);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation)       { }
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            holder.removeButton.setVisibility(View.GONE);
                            holder.addButton.setImageResource(R.mipmap.img_food_plus_inactive);
                        }
                        @Override
                        public void onAnimationRepeat(Animation animation)      { }
                    });
                    holder.addButton.startAnimation(translateAnimation);
                } else {
                    // Empty state without animation: the add button sits at a 10dp left margin,
                    // the remove button is hidden, and the icon is inactive.
                    holder.removeButton.setVisibility(View.GONE);

                    RelativeLayout.LayoutParams addButtonLayoutParams = (RelativeLayout.LayoutParams) holder.addButton.getLayoutParams();
                    int margin10DP = MyApplication.convertDpToPixel(10);
                    addButtonLayoutParams.setMargins(margin10DP, margin10DP, 0, margin10DP);
                    holder.addButton.setLayoutParams(addButtonLayoutParams);
                    holder.addButton.setImageResource(R.mipmap.img_food_plus_inactive);
                }
            }
        }
    }

    /**
     * Replaces the map reference, so later local adds and removes change the new map.
     */
    public void setSelectedFoods(HashMap<Food, Integer> selectedFoods) {
        this.selectedFoods = selectedFoods;

        notifyDataSetChanged();
    }

    private RecyclerView.LayoutParams createFoodLayoutParams(ViewHolder viewHolder) {
        RecyclerView.LayoutParams layoutParams      = new RecyclerView.LayoutParams(viewHolder.card.getLayoutParams());
        int margin10Dp                              = MyApplication.convertDpToPixel(10);
        layoutParams.setMargins(margin10Dp, margin10Dp, margin10Dp, margin10Dp / 2);
        return layoutParams;
    }

    private RecyclerView.LayoutParams createLastItemLayoutParams(ViewHolder viewHolder) {
        RecyclerView.LayoutParams layoutParams      = new RecyclerView.LayoutParams(viewHolder.card.getLayoutParams());
        int margin10Dp                              = MyApplication.convertDpToPixel(10);
        int margin20Dp                              = MyApplication.convertDpToPixel(20);
        layoutParams.setMargins(margin10Dp, margin10Dp / 2, margin10Dp, margin20Dp);
        return layoutParams;
    }

    private RecyclerView.LayoutParams createMiddleItemLayoutParams(ViewHolder viewHolder) {
        RecyclerView.LayoutParams layoutParams      = new RecyclerView.LayoutParams(viewHolder.card.getLayoutParams());
        int margin10Dp                              = MyApplication.convertDpToPixel(10);
        layoutParams.setMargins(margin10Dp, margin10Dp / 2, margin10Dp, margin10Dp / 2);
        return layoutParams;
    }

    /**
     * Adds one unit: a count of 2 becomes 3, and a food not yet present starts at 1. Matching an
     * existing key depends on Food's equals and hashCode.
     */
    private void addFoodToLocalBasket(Food food) {
        if (selectedFoods.containsKey(food)) {
            int foodCount = selectedFoods.get(food);
            foodCount ++;
            selectedFoods.put(food, foodCount);
        } else
            selectedFoods.put(food, 1);
    }

    /**
     * Takes one unit away. At a count of 1 the entry is removed rather than kept at 0, and a food
     * not in the map leaves the map unchanged.
     */
    public void removeFoodFromLocalBasket(Food food) {
        if (selectedFoods.containsKey(food)) {
            int foodCount = selectedFoods.get(food);
            foodCount --;
            if (foodCount > 0)
                selectedFoods.put(food, foodCount);
            else
                selectedFoods.remove(food);
        }
    }
}
