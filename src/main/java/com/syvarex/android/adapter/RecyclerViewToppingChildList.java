/*
 * Binds each topping of one ToppingGroup to a row showing its title, a selection tick and a price,
 * and lets a tap on the row toggle that topping's selected flag. Selection state lives on the
 * Topping objects themselves, so the group's own list is both the data source and the store of
 * choices. toggleSelection applies the group's maximum count, then rebinds every row with
 * notifyDataSetChanged, because selecting in a single-choice group can clear other rows too.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.model.Topping;
import com.syvarex.android.model.ToppingGroup;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LocaleAwareTextView;

public class RecyclerViewToppingChildList extends RecyclerView.Adapter<RecyclerViewToppingChildList.ViewHolder> {

	public Context context;
	public ToppingGroup group;
	public ObservableOrderManager orderManager;

	public RecyclerViewToppingChildList(Context context, ToppingGroup group, ObservableOrderManager orderManager) {
		this.context = context;
		this.group = group;
		this.orderManager = orderManager;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = vi.inflate(R.layout.item_topping_list_child, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		final Topping topping = group.getToppings().get(position);

		// Show selection state of item
		holder.labelText.setText(topping.getTitle());
		if (topping.isSelected()) {
			holder.labelText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
			holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
			holder.iconView.setImageResource(R.drawable.svg_tick_on);
		} else {
			holder.labelText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkSecondary));
			holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkSecondary));
			holder.iconView.setImageResource(R.drawable.svg_tick_off);
		}

		// Discount is tested before a zero price, so any discounted row shows the struck full
		// price followed by the reduced one; price 20000 with discount 5000 gives a struck-through
		// part built from 20000 and a red part built from 15000, each with the currency word.
		if (topping.getDiscount() > 0) {
			String rawPrice = NumberHelper.with().formattedPersianNumber(topping.getPrice()) + " " + context.getString(R.string.toman);
			String discountedPrice = NumberHelper.with().formattedPersianNumber(topping.getPrice() - topping.getDiscount()) + " " + context.getString(R.string.toman);
			// BufferType.SPANNABLE makes getText return a Spannable, which the cast below relies
			// on to attach spans in place.
			holder.priceText.setText(rawPrice + " " + discountedPrice, TextView.BufferType.SPANNABLE);
			Spannable spannable = (Spannable) holder.priceText.getText();
			// The strike covers indices 0 up to rawPrice.length(), end exclusive, so only the
			// full-price text and its currency word are struck, not the space after it.
			spannable.setSpan(new StrikethroughSpan(), 0, rawPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The red span starts right after the full-price part and its separating space and
			// runs to the end of the combined text.
			spannable.setSpan(new ForegroundColorSpan(Color.RED), rawPrice.length() + 1, (rawPrice + " " + discountedPrice).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else if (topping.getPrice() == 0) {
			holder.priceText.setText(context.getString(R.string.free));
		} else {
			holder.priceText.setText((NumberHelper.with().formattedPersianNumber(topping.getPrice()) + " " + context.getString(R.string.toman)));
		}

		// The listener is reset on every bind because holders are recycled, and it closes over
		// this row's Topping rather than its position.
		holder.containerView.setOnClickListener(v -> toggleSelection(topping, v));
	}

	@Override
	public int getItemCount() {
		return group.getToppings().size();
	}

	/**
	 * Unselecting always succeeds. Selecting first clears every topping when maxCount is 1, so the
	 * group acts as a single choice, then selects only if the count from getSelectedToppings is
	 * still below maxCount; with maxCount 3 and three already selected, a fourth tap changes
	 * nothing and no rebind happens.
	 */
	private void toggleSelection(Topping topping, View clickedView) {
		orderManager.getValue();

		if (topping.isSelected()) {
			topping.setSelected(false);
			notifyDataSetChanged();
		} else {
			if (group.getMaxCount() == 1) {
				for (int i = 0; i < group.getToppings().size(); i++) {
					group.getToppings().get(i).setSelected(false);
				}
			}

			if (group.getSelectedToppings().size() < group.getMaxCount()) {
				topping.setSelected(true);
				notifyDataSetChanged();
			}
		}
	}


	public class ViewHolder extends RecyclerView.ViewHolder {

		public LocaleAwareTextView priceText;
		public LocaleAwareTextView labelText;
		public ImageView iconView;
		public ViewGroup containerView;

		public ViewHolder(View itemView) {
			super(itemView);
			priceText = (LocaleAwareTextView)itemView.findViewById(R.id.txtPrice);
			labelText = (LocaleAwareTextView)itemView.findViewById(R.id.txtLabel);
			iconView = (ImageView)itemView.findViewById(R.id.imgIcon);
			containerView = (ViewGroup)itemView.findViewById(R.id.lnlContainer);
		}
	}
}
