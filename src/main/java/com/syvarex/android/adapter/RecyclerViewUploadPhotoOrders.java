/*
 * Lists up to three orders, each with a header showing vendor title and date that expands to show
 * qualifying products as tickable rows. Three fields hold the selection: selectedOrderId picks the
 * single expanded order, and selectedVariationOrderId with selectedVariationId pick the one ticked
 * product. Tapping a header toggles expansion; tapping a product expands its order, ticks it,
 * reports it to the OnOrderInfoClickListener and then rebinds every row with notifyDataSetChanged.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnOrderInfoClickListener;
import com.syvarex.android.model.OrderInfo;
import com.syvarex.android.model.Product;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewUploadPhotoOrders extends RecyclerView.Adapter<RecyclerViewUploadPhotoOrders.ViewHolder> {
	
	public ArrayList<OrderInfo> orderInfos;
	public Context context;
	public OnOrderInfoClickListener listener;

	/**
	 * Id of the expanded order; onOrderClick sets it to -1 to collapse the open one.
	 */
	public int selectedOrderId;
	public int selectedVariationId;
	/**
	 * Kept together with selectedVariationId so a product is ticked only under the order it was
	 * chosen in, even if another order has the same variation id.
	 */
	private int selectedVariationOrderId;
	public LayoutInflater inflater;

	public RecyclerViewUploadPhotoOrders(Context context, ArrayList<OrderInfo> orderInfos, OnOrderInfoClickListener listener) {
		this.context = context;
		this.orderInfos = orderInfos;
		this.listener = listener;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
		LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = vi.inflate(R.layout.order_info_group, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position){
		final OrderInfo restaurantInfo = orderInfos.get(position);
		String date = restaurantInfo.getDate();
		// Keeps the text before the first space, so a date followed by a time shows only the date;
		// the date string is expected to contain a space.
		date = date.substring(0, date.indexOf(" "));
		holder.dateText.setText(date);

		if(restaurantInfo.getId() == selectedOrderId){
			holder.productsContainer.setVisibility(ViewGroup.VISIBLE);
			holder.iconView.setImageResource(R.drawable.svg_minus_no_bg_gray);
			holder.dateText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkSecondary));
			holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
		}else{
			holder.productsContainer.setVisibility(ViewGroup.GONE);
			holder.iconView.setImageResource(R.drawable.svg_plus_no_bg_gray);
			holder.dateText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
			holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkSecondary));
		}

		holder.titleText.setText(restaurantInfo.getVendorTitle());
		holder.contentContainer.setOnClickListener(v -> onOrderClick(restaurantInfo, v));

		// Product rows are inflated anew on every bind, so the container is emptied first or a
		// recycled holder would keep rows from its previous order.
		holder.productsContainer.removeAllViews();
		for (Product product: restaurantInfo.getProducts(context.getResources())) {
			// Only products priced above 4999 and with a positive variation id get a row; the
			// others are skipped.
			if (product.getPrice() > 4999 && product.getProductVariationId() > 0) {
				View productView = inflater.inflate(R.layout.order_info_item, null, false);
				TextView titleText = (LocaleAwareTextView) productView.findViewById(R.id.txtLabel);
				ImageView iconView = (ImageView) productView.findViewById(R.id.imgIcon);

				titleText.setText(product.getTitle() + "");
				if(selectedVariationOrderId == restaurantInfo.getId() && selectedVariationId == product.getProductVariationId()) {
					iconView.setImageResource(R.drawable.svg_tick_on);
					titleText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
				}else{
					iconView.setImageResource(R.drawable.svg_tick_off);
					titleText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
				}

				productView.setOnClickListener(v -> onProductClick(restaurantInfo, product, v));
				holder.productsContainer.addView(productView);
			}
		}
	}

	/**
	 * Tapping the expanded order collapses it; tapping any other replaces the selection, so at
	 * most one order is expanded. The ticked product is left as it is.
	 */
	private void onOrderClick(OrderInfo clickedOrder, View v) {
		if(selectedOrderId == clickedOrder.getId()){
			selectedOrderId = -1;
		}else {
			selectedOrderId = clickedOrder.getId();
		}

		notifyDataSetChanged();
	}

	private void onProductClick(OrderInfo restaurantInfo, Product clickedProduct, View v) {
		selectedOrderId = restaurantInfo.getId();
		selectedVariationId = clickedProduct.getProductVariationId();
		selectedVariationOrderId = restaurantInfo.getId();
		listener.onOrderInfoSelect(restaurantInfo, clickedProduct);

		notifyDataSetChanged();
	}

	@Override
	public int getItemCount(){
		// Caps the list at three rows however many orders are supplied.
		return Math.min(3, orderInfos.size());
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		public ImageView iconView;
		public LocaleAwareTextView titleText;
		public LocaleAwareTextView dateText;
		public ViewGroup productsContainer;
		public ViewGroup contentContainer;

		public ViewHolder(View itemView) {
			super(itemView);

			contentContainer = (ViewGroup)itemView.findViewById(R.id.lnlContentContainer);
			productsContainer = (ViewGroup)itemView.findViewById(R.id.lytProductsParent);

			iconView = (ImageView)itemView.findViewById(R.id.imgIcon);
			titleText = (LocaleAwareTextView)itemView.findViewById(R.id.txtLabel);
			dateText = (LocaleAwareTextView)itemView.findViewById(R.id.txtDate);
		}
	}
}
