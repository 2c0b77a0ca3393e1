/*
 * Shows a row of user photo thumbnails, loading each with Picasso into a rounded image and
 * reporting taps by position to an optional listener. onBindViewHolder wires the tap on each
 * scalable container to selectItem, which forwards the position.
 */
package com.syvarex.android.adapter;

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
import com.syvarex.android.interfaces.OnItemSelectListener;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.VendorImage;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.view.ScalableLinearLayout;

import java.util.ArrayList;

public class RestaurantUserImagesListAdapter extends RecyclerView.Adapter<RestaurantUserImagesListAdapter.ViewHolder>{

    public Context context;
    /**
     * Held by reference; the row count is its size.
     */
    public ArrayList<VendorImage> images;
    public OnItemSelectListener itemSelectListener;

    public RestaurantUserImagesListAdapter(Context context, ArrayList<VendorImage> items, Restaurant restaurant, OnItemSelectListener itemSelectListener) {
        this.context = context;
        this.images = items;
        this.itemSelectListener = itemSelectListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.item_user_images_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The placeholder drawable stays in the view while the thumbnail URL loads.
        Picasso.get()
                .load(images.get(position).getThumbNailSource())
                .placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_ph_food))
                .transform(ImageLoader.getRoundedTransformation(2))
                .into(holder.thumbnail);
        // The lambda captures the position at bind time, so a tap reports that index even if items
        // later move without a rebind.
        holder.imageContainer.setOnScalableViewClickListener(() -> selectItem(position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * A null listener makes taps do nothing; the 0f is what the lambda hands back to the
     * container's click callback.
     */
    private float selectItem(int position){
        if (itemSelectListener != null)
            itemSelectListener.onItemSelect(position);
        return 0f;
    }

    /**
     * thumbnail receives the image; imageContainer receives the tap.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public ScalableLinearLayout imageContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgThumbnail);
            imageContainer = itemView.findViewById(R.id.sclImage);
        }
    }
}
