/*
 * Shows each food in the basket map as a card row with its toppings, price and chosen count, and
 * passes add and remove taps on to a listener. Row order comes from the map's key set, which
 * onBindViewHolder turns into an array on every bind and indexes by position, and the count for
 * that food is the map value. Each food's price and discount are summed with its toppings' prices
 * and discounts. When any discount exists, the full total is struck through above the discounted
 * total. Card margins depend on whether the row is first, last or in between.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.Model.Food;
import com.syvarex.android.Model.Topping;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnBasketProductListClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public class RecyclerViewBasketProductListAdapter extends RecyclerView.Adapter<RecyclerViewBasketProductListAdapter.ViewHolder> {

    private Context context;
    /**
     * Maps each food to its count; the adapter holds the caller's map reference, so changes show
     * on the next redraw or through setSelectedFoods.
     */
    private HashMap<Food, Integer> selectedFoods;
    private OnBasketProductListClickListener clickListener;

    public RecyclerViewBasketProductListAdapter(Context context, HashMap<Food, Integer> foods, OnBasketProductListClickListener callbacks) {
        this.context = context;
        this.selectedFoods = foods;
        this.clickListener = callbacks;
    }

    @Override
    public int getItemCount() {
        return selectedFoods.size();
    }

    /**
     * Swaps in a new map and redraws every row, since positions come from the key set and may all
     * shift.
     */
    public void setSelectedFoods(HashMap<Food, Integer> selectedFoods) {
        this.selectedFoods = selectedFoods;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewBasketProductListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.recycler_view_basket_product_list, viewGroup, false);
        return new RecyclerViewBasketProductListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewBasketProductListAdapter.ViewHolder holder, int position) {
        // Positions follow the HashMap's key iteration order, so a food can land on a different
        // row after the map changes; the row's food and its count are both read from this one map.
        Object[] keys = selectedFoods.keySet().toArray();
        final Food food = (Food) keys[position];
        int count = selectedFoods.get(food);
        holder.nameView.setText(NumberHelper.with().toPersianNumber(food.getTitle()));
        holder.descriptionView.setText(NumberHelper.with().toPersianNumber(food.getDescription()));

        int totalToppingPrice = 0;
        int totalToppingDiscount = 0;
        ArrayList<Topping> selectedToppings = food.getSelectedToppings();
        if (selectedToppings.size() > 0) {
            String toppings = "";
            for (Topping topping : selectedToppings) {
                // The separator string goes in front of each topping after the first, once
                // ValidatorHelper.isValidString accepts the text built so far.
                if (ValidatorHelper.isValidString(toppings))
                    toppings += " و ";
                toppings += topping.getTitle();
                totalToppingPrice += topping.getPrice();
                totalToppingDiscount += topping.getDiscount();
            }
            holder.toppingsView.setVisibility(View.VISIBLE);
            holder.toppingsView.setText(toppings);
        } else {
            holder.toppingsView.setVisibility(View.GONE);
            // The text is cleared as well as hidden because holders are reused for other foods.
            holder.toppingsView.setText("");
        }

        // Worked example: a food at 100 with discount 10, plus toppings totalling 20 with discount
        // 5, gives totalPrice 120 and totalDiscount 15, shown as 120 struck through over 105.
        int totalPrice = food.getPrice() + totalToppingPrice;
        int totalDiscount = food.getDiscount() + totalToppingDiscount;
        if (food.getDiscount() > 0 || totalToppingDiscount > 0) {
            String costText = NumberHelper.with().formattedPersianNumber(totalPrice) + " تومان" + "\n";
            String finalCostText = NumberHelper.with().formattedPersianNumber(totalPrice - totalDiscount) + " تومان";
            // The SPANNABLE buffer type lets the text be cast to Spannable below and styled in
            // place.
            holder.costView.setText(costText + finalCostText, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) holder.costView.getText();
            // The strikethrough ends at costText.length() - 1 so it stops before the newline; the
            // color span starts right after the newline and covers only the discounted price.
            spannable.setSpan(new StrikethroughSpan(), 0, costText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ed0c6e")), costText.length(), (costText + finalCostText).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else
            holder.costView.setText(NumberHelper.with().formattedPersianNumber(totalPrice) + " تومان");

        // One listener serves both buttons and tells them apart by view id; it captures this
        // bind's position and food, so a tap reports the row as it was when last bound.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.imgRemoveFood:
                        if (clickListener != null)
                            clickListener.onRemoveButtonClick(position, food);
                        break;
                    case R.id.imgAddFood:
                        if (clickListener != null)
                            clickListener.onAddButtonClick(position, food);
                        break;
                    default:
                        break;
                }
            }
        };

        holder.addButton.setOnClickListener(onClickListener);
        holder.removeButton.setOnClickListener(onClickListener);

        // INVISIBLE rather than GONE keeps the count's space reserved in the row layout.
        if (isFoodSelected(food)) {
            holder.countView.setText(NumberHelper.with().formattedPersianNumber(count));
            holder.countView.setVisibility(View.VISIBLE);
        } else
            holder.countView.setVisibility(View.INVISIBLE);

        // With a single row, position 0 also equals size - 1; the first-item branch wins, so that
        // row gets the first-item top margin and not the large bottom margin.
        if (position == 0)
            holder.cardView.setLayoutParams(createFirstItemLayoutParams(holder));
        else if (position == selectedFoods.size() - 1)
            holder.cardView.setLayoutParams(createLastItemLayoutParams(holder));
        else
            holder.cardView.setLayoutParams(createMiddleItemLayoutParams(holder));

    }

    /**
     * Guards null and empty maps before containsKey; for a food taken from the key set in
     * onBindViewHolder the lookup normally succeeds.
     */
    private boolean isFoodSelected(Food food) {
        return (selectedFoods != null) && (selectedFoods.size() != 0) && selectedFoods.containsKey(food);
    }

    private RecyclerView.LayoutParams createLastItemLayoutParams(ViewHolder viewHolder) {
        // Each builder copies the card's current params and changes only the margins; setting them
        // on every bind replaces margins left from a recycled holder's earlier position.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(viewHolder.cardView.getLayoutParams());
        int margin = MyApplication.convertDpToPixel(5);
        // The last card keeps 5 dp on three sides but gets 102 dp below it.
        int bottomMargin = MyApplication.convertDpToPixel(102);
        layoutParams.setMargins(margin, margin, margin, bottomMargin);
        return layoutParams;
    }

    private RecyclerView.LayoutParams createMiddleItemLayoutParams(ViewHolder viewHolder) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(viewHolder.cardView.getLayoutParams());
        int margin = MyApplication.convertDpToPixel(5);
        layoutParams.setMargins(margin, margin, margin, margin);
        return layoutParams;
    }

    private RecyclerView.LayoutParams createFirstItemLayoutParams(ViewHolder viewHolder) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(viewHolder.cardView.getLayoutParams());
        int margin = MyApplication.convertDpToPixel(5);
        // The first card's top margin is doubled to 10 dp; the other sides stay at 5 dp, as in the
        // middle rows.
        layoutParams.setMargins(margin, margin + margin, margin, margin);
        return layoutParams;
    }

    /**
     * Caches the row's views once per inflated layout so each bind avoids repeated findViewById
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        com.hollowsoft.library.fontdroid.TextView nameView;
        com.hollowsoft.library.fontdroid.TextView descriptionView;
        com.hollowsoft.library.fontdroid.TextView costView;
        com.hollowsoft.library.fontdroid.TextView countView;
        com.hollowsoft.library.fontdroid.TextView toppingsView;
        ImageView addButton, removeButton;

        public ViewHolder(View rowView) {
            super(rowView);
            cardView = (CardView) rowView.findViewById(R.id.cardView);
            nameView = (com.hollowsoft.library.fontdroid.TextView) rowView.findViewById(R.id.txtName);
            descriptionView = (com.hollowsoft.library.fontdroid.TextView) rowView.findViewById(R.id.txtFoodDescription);
            costView = (com.hollowsoft.library.fontdroid.TextView) rowView.findViewById(R.id.txtFoodCost);
            addButton = (ImageView) rowView.findViewById(R.id.imgAddFood);
            removeButton = (ImageView) rowView.findViewById(R.id.imgRemoveFood);
            countView = (com.hollowsoft.library.fontdroid.TextView) rowView.findViewById(R.id.txtItemCount);
            toppingsView = (com.hollowsoft.library.fontdroid.TextView) rowView.findViewById(R.id.txtFoodToppings);
        }
    }
}
