/*
 * Pager adapter that shows one banner image per URL, loading each with Glide into a recycled page
 * view and reporting taps to an OnItemSelectListener by position. Page views are reused through
 * the view tag, which holds an ItemHolder with the progress wheel and the image view. The progress
 * wheel is made visible on every bind and hidden when Glide reports the image ready.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnItemSelectListener;
import com.syvarex.android.util.RecyclingPagerAdapter;

import java.util.ArrayList;

public class RestaurantBannerAdapter extends RecyclingPagerAdapter {

    public Context context;
    public ArrayList<String> imageUrls;
    public final LayoutInflater inflater;
    public OnItemSelectListener listener;

    public RestaurantBannerAdapter(Context context, ArrayList<String> imageUrls, OnItemSelectListener listener) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.imageUrls = imageUrls;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null URL list yields zero pages.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ItemHolder holder;
        // A reused page carries its ItemHolder in the tag set below, so child views are looked up
        // only on first inflation.
        if (convertView != null) {
            holder = (ItemHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_restaurant_banner, parent, false);
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
        }

        // For an out-of-range position the page is returned without loading anything or setting a
        // click listener.
        if (imageUrls != null && position < imageUrls.size()) {
            final ItemHolder itemHolder = holder;
            itemHolder.progressWheel.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load(imageUrls.get(position))
                    .into(new DrawableImageViewTarget(holder.imageView) {
                        // The super call puts the drawable into the image view, and only then is
                        // the wheel hidden.
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            if(itemHolder != null && itemHolder.progressWheel != null){
                                itemHolder.progressWheel.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });

            // The click listener is replaced on each bind so a recycled page reports its current
            // position.
            holder.imageView.setOnClickListener(v -> onBannerClick(position, v));
        }

        return convertView;
    }

    private void onBannerClick(int position, View clickedView) {
        // With no listener, a tap does nothing.
        if(listener != null) {
            listener.onItemSelect(position);
        }
    }

    public static class ItemHolder {
        public final ProgressWheel progressWheel;
        public final ImageView imageView;

        public ItemHolder(View view) {
            progressWheel = view.findViewById(R.id.progressWheel);
            imageView = view.findViewById(R.id.imgImage);
        }
    }
}
