/*
 * Shows user pictures in a horizontal strip, one thumbnail per map entry, in the map's iteration
 * order. A key list copied at construction turns positions into keys. Binding loads that key's
 * thumbnail through Picasso with rounded corners and a placeholder. A tap posts an event on the
 * default EventBus carrying the whole map and the tapped position.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.Helper.MetricHelper;
import com.syvarex.android.Helper.RoundedTransformation;
import com.syvarex.android.Model.EventCommentImage;
import com.syvarex.android.Model.Food;
import com.syvarex.android.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public class RecyclerViewRestaurantCommentPicturesAdapter extends RecyclerView.Adapter<RecyclerViewRestaurantCommentPicturesAdapter.ViewHolder> {
    private Context context;
    private LinkedHashMap<Food.FoodImage, Food> images;
    /**
     * Snapshot of the keys in iteration order, taken once in the constructor. The item count is
     * read from the map, so the map and this list must hold the same entries.
     */
    private ArrayList<Food.FoodImage> imageKeys;

    public RecyclerViewRestaurantCommentPicturesAdapter(Context context, LinkedHashMap<Food.FoodImage, Food> images) {
        this.context = context;
        this.images = images;
        imageKeys = new ArrayList<Food.FoodImage>(images.keySet());
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_comments_picture, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A fresh listener is set on each bind so a recycled view reports its current position.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole map and the position are posted, not a single image, and any
                // subscriber on the default bus receives them.
                EventBus.getDefault().post(new EventCommentImage(images, position));
            }
        });

        // The corner radius is 2 dp converted to pixels for the current screen. The placeholder
        // shows until the thumbnail loads.
        Picasso.with(context)
                .load(imageKeys.get(position).getImageThumbnailSrc())
                .transform(new RoundedTransformation(MetricHelper.dpToPx(context, 2), 0))
                .placeholder(R.drawable.ph_food).into(holder.image);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ViewGroup parent;
        ImageView image;
        public ViewHolder(View itemView) {
            super(itemView);
            parent = (ViewGroup) itemView.findViewById(R.id.lytParent);
            image = (ImageView) itemView.findViewById(R.id.imgMain);
        }
    }

}
