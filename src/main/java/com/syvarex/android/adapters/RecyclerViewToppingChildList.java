/*
 * Lists the toppings of one ToppingGroup as selectable rows and enforces the group's selection
 * limit directly on the Topping objects. Each bind derives the title, price text and tick icon
 * from the topping's selected flag. A tap flips that flag, subject to getMaxCount, and calls
 * notifyDataSetChanged so every row redraws from the shared group state. Selection therefore lives
 * in the model, and any other holder of the same ToppingGroup sees the changes.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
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
import com.syvarex.android.Model.Topping;
import com.syvarex.android.Model.ToppingGroup;
import com.syvarex.android.R;

public class RecyclerViewToppingChildList extends RecyclerView.Adapter<RecyclerViewToppingChildList.ViewHolder> {

    private Context context;
    /**
     * Shared, not copied; the adapter changes its toppings' selected flags in place.
     */
    private ToppingGroup toppingGroup;

    public RecyclerViewToppingChildList(Context context, ToppingGroup items) {
        this.context = context;
        toppingGroup = items;
    }

    @Override
    public int getItemCount() {
        // The row count follows the group's topping list at the time of the call.
        return toppingGroup.getToppings().size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int birdType) {
        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = vi.inflate(R.layout.item_topping_list_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final Topping topping = toppingGroup.getToppings().get(position);

        holder.txtLabel.setText(topping.getTitle());

        // Selected rows get the primary dark colour and tick_on, others the secondary colour and
        // tick_off. Because both branches set every property, recycled rows are fully reset.
        if (topping.isSelected()) {
            holder.txtLabel.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
            holder.txtPrice.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
            holder.imgIcon.setImageResource(R.drawable.ic_tick_on);
        } else {
            holder.txtLabel.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkSecondary));
            holder.txtPrice.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkSecondary));
            holder.imgIcon.setImageResource(R.drawable.ic_tick_off);
        }

        // Checks run in order: a positive discount wins, then a zero price shows a fixed text
        // instead of a number, and otherwise the plain price is shown. For example, price 5000
        // with discount 1000 shows the formatted 5000 struck through, then the formatted 4000 in
        // red.
        if(topping.getDiscount() > 0){
            String price = NumberHelper.with().formattedPersianNumber(topping.getPrice()) + " تومان ";
            String priceWithDiscount = NumberHelper.with().formattedPersianNumber(topping.getPrice() - topping.getDiscount()) + " تومان";

            holder.txtPrice.setText(price + priceWithDiscount, TextView.BufferType.SPANNABLE);

            Spannable spannable = (Spannable) holder.txtPrice.getText();

            // The strike stops one character short to skip price's trailing space, and the red
            // span covers the discounted part. This cast works only because setText used
            // SPANNABLE.
            spannable.setSpan(new StrikethroughSpan(), 0, price.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.RED), price.length(), (price + priceWithDiscount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }else if (topping.getPrice() == 0) {
            holder.txtPrice.setText("رایگان");
        } else {
            holder.txtPrice.setText(NumberHelper.with().formattedPersianNumber(topping.getPrice()) + " تومان");
        }


        holder.lnlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselecting is always allowed and needs no limit check.
                if (topping.isSelected()) {
                    topping.setSelected(false);
                    notifyDataSetChanged();
                } else {

                    // With a limit of one, every topping is cleared first, so the tap can move the
                    // single choice to this topping.
                    if (toppingGroup.getMaxCount() == 1) {
                        for (int i = 0; i < toppingGroup.getToppings().size(); i++)
                            toppingGroup.getToppings().get(i).setSelected(false);
                    }

                    // The topping is selected only when the size of getSelectedToppings is below
                    // getMaxCount. Otherwise the tap changes nothing beyond any clearing done
                    // above; for example, with max 2 and two already selected, a third stays
                    // unselected.
                    if (toppingGroup.getSelectedToppings().size() < toppingGroup.getMaxCount()) {
                        topping.setSelected(true);
                        notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Holds the row views; lnlContainer is typed as ViewGroup, so any container type in the layout
     * satisfies the cast.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        com.hollowsoft.library.fontdroid.TextView txtPrice;
        com.hollowsoft.library.fontdroid.TextView txtLabel;
        ImageView imgIcon;
        ViewGroup lnlContainer;

        public ViewHolder(View view) {
            super(view);

            txtPrice = (com.hollowsoft.library.fontdroid.TextView) view.findViewById(R.id.txtPrice);
            txtLabel = (com.hollowsoft.library.fontdroid.TextView) view.findViewById(R.id.txtLabel);
            imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
            lnlContainer = (ViewGroup) view.findViewById(R.id.lnlContainer);
        }
    }

}
