/*
 * Shows a list of food images, loading each into a single ImageView through Picasso. When a
 * FoodImage has no usable source, the view gets the food placeholder instead.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.FoodImage;

import java.util.ArrayList;

public class RecyclerViewProductImagesAdapter extends RecyclerView.Adapter<RecyclerViewProductImagesAdapter.ViewHolder> {

    private Context context;
    private ArrayList<FoodImage> images;

    public RecyclerViewProductImagesAdapter(Context context, ArrayList<FoodImage> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_product_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (ValidatorHelper.isValidString(images.get(position).getImageSrc()))
            Picasso.get().load(images.get(position).getImageSrc()).placeholder(ContextCompat.getDrawable(context, R.drawable.svg_ph_food)).fit().centerCrop().into(holder.imageView);
        else {
            // Cancelling first stops a load still pending from an earlier binding of this recycled
            // view from replacing the placeholder later.
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.svg_ph_food);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgMain);
        }
    }
}
