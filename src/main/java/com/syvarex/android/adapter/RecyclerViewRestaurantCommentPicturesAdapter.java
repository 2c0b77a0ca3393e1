/*
 * Shows a horizontal strip of comment photo thumbnails, one per FoodImage key of a LinkedHashMap,
 * with the map's Food value kept for the tap handler. The keys are copied into a list once at
 * construction so an adapter position can index them in the map's insertion order. A tap goes to
 * the select listener when one was given; otherwise, only inside RestaurantDetailsActivity, it
 * goes to the order manager with the food and the full-size image. Each constructor sets just one
 * of the two click targets.
 */
package com.syvarex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.activity.RestaurantDetailsActivity;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnItemSelectListener;
import com.syvarex.android.model.CommentImage;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodImage;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.util.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RecyclerViewRestaurantCommentPicturesAdapter extends RecyclerView.Adapter<RecyclerViewRestaurantCommentPicturesAdapter.ViewHolder> {
	/**
	 * Maps each image to the food it belongs to; the tap handler reads the Food from here.
	 */
	public LinkedHashMap<FoodImage, Food> imagesByFood;
	/**
	 * Keys of imagesByFood in insertion order, so position n is the n-th image added to the map.
	 */
	public ArrayList<FoodImage> foodImages;
	/**
	 * Set only by the first constructor; when it is null, taps fall back to the order manager
	 * path.
	 */
	public OnItemSelectListener  itemSelectListener;
	public Activity activity;
	public ObservableOrderManager orderManager;

	public RecyclerViewRestaurantCommentPicturesAdapter(Activity activity,
	                                                    LinkedHashMap<FoodImage, Food> imagesByFood,
	                                                    OnItemSelectListener itemSelectListener) {
		this.activity = activity;
		this.imagesByFood = imagesByFood;
		this.foodImages=new ArrayList<> (imagesByFood.keySet ());
		this.itemSelectListener = itemSelectListener;
	}

	public RecyclerViewRestaurantCommentPicturesAdapter(Activity activity,
	                                                    LinkedHashMap<FoodImage, Food> imagesByFood,
	                                                    ObservableOrderManager orderManager) {
		this.activity = activity;
		this.imagesByFood = imagesByFood;
		this.orderManager = orderManager;
		this.foodImages=new ArrayList<> (imagesByFood.keySet ());
	}




	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// The lambda keeps the position from this bind, so it refers to the list as it was when
		// the row was last bound.
		holder.image.setOnClickListener (v -> handleImageClick (position, v));
		// A usable thumbnail URL is loaded by Picasso with rounded corners and the food
		// placeholder shown meanwhile.
		if(ValidatorHelper.isValidString (foodImages.get (position).getImageThumbnailSrc ())){
			Picasso.get ().load (foodImages.get (position).getImageThumbnailSrc ()).transform (ImageLoader.getRoundedTransformation (2)).placeholder (AppCompatResources.getDrawable (activity,R.drawable.svg_ph_food)).into (holder.image);
		}else{
			// Cancels any load still pending for this recycled view so it cannot replace the
			// placeholder set next.
			Picasso.get ().cancelRequest (holder.image);
			holder.image.setImageResource (R.drawable.svg_ph_food);
		}
	}

	@Override
	public int getItemCount() {
		// Same count as foodImages, since that list was copied from this map's keys at
		// construction.
		return imagesByFood.size ();
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = ((LayoutInflater) activity.getSystemService (Context.LAYOUT_INFLATER_SERVICE)).inflate (R.layout.item_comments_picture, parent, false);
		return new ViewHolder (view);
	}

	/**
	 * Listener first; without one, the order manager is called only when the hosting activity is a
	 * RestaurantDetailsActivity, and in any other activity the tap does nothing.
	 */
	private void handleImageClick(int position, View v) {
		if(null!=itemSelectListener){
			itemSelectListener.onItemSelect (position);
		}else if(activity instanceof RestaurantDetailsActivity){
			// The CommentImage pairs the image's food with its full-size source, not the thumbnail
			// shown in the strip.
			orderManager.onThumbnailImageClick (activity,null,new CommentImage(imagesByFood.get (foodImages.get (position)), foodImages.get (position).getImageSrc ()));
		}
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		public ImageView image;
		public ViewHolder(View itemView) {
			super (itemView);
			image=itemView.findViewById (R.id.imgMain);
		}
	}
}
