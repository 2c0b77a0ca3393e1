/*
 * Supplies one page per FoodImage: getView reuses the page view that RecyclingPagerAdapter passes
 * back, or inflates a new one, then has Picasso load that image's source into it.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.model.FoodImage;
import com.syvarex.android.util.RecyclingPagerAdapter;

import java.util.ArrayList;

/**
 * Pager of a food's images, one full image per page, loaded from their URLs.
 */
public class ViewPagerFoodImageAdapter extends RecyclingPagerAdapter {

    private final LayoutInflater inflater;
    private ArrayList<FoodImage> images;

    public ViewPagerFoodImageAdapter(ArrayList<FoodImage> images, Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.images = images;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        if (view == null) {
            view = inflater.inflate(R.layout.item_food_image_view, container, false);
        }
        // On a reused view, Picasso shows the placeholder until the new image arrives, so the old
        // page's image does not linger.
        Picasso.get().load(images.get(position).getImageSrc()).placeholder(R.mipmap.plates_palce_holder).into((ImageView) view.findViewById(R.id.imgImage));
        return view;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return images != null ? images.size() : 0;
    }
}
