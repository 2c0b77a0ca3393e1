/*
 * Shows product images in a RecyclerView, one ImageView per AndroidImage. Each path URL is loaded
 * with Picasso, scaled to fit and centre-cropped, with the food placeholder shown while it loads.
 * The adapter keeps the list reference passed to its constructor, and getItemCount reads its
 * current size.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.social.AndroidImage;

import java.util.ArrayList;

public class RecyclerViewImagesAdapter extends RecyclerView.Adapter<RecyclerViewImagesAdapter.ViewHolder> {

    public Context context;
    public ArrayList<AndroidImage> images;


    public RecyclerViewImagesAdapter(Context _context, ArrayList<AndroidImage> _images) {

        this.context = _context;
        this.images = _images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // An entry without a valid path gets the placeholder directly. The earlier request is
        // cancelled first, so a recycled view cannot later show another image.
        if (ValidatorHelper.isValidString(images.get(position).getPathUrl())) {
            Picasso.get()
                    .load(images.get(position).getPathUrl())
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.svg_ph_food))
                    .fit()
                    .centerCrop()
                    .into(holder.imageView);
        } else {
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.svg_ph_food);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each item is inflated from the layout inflater system service of the stored context,
        // without attaching it to the parent.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_product_image, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.imgMain);
        }
    }
}
