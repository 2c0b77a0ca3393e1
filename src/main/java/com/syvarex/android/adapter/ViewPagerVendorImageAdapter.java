/*
 * Pages restaurant images loaded from URLs with Picasso, reusing views through VendorImageHolder
 * tags. A tap on the image goes to onItemSelect and a tap on the surrounding container goes to
 * onOutSideClick, both with the page position. Neither call is made when no listener is set.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnItemImageClickListener;
import com.syvarex.android.model.Image;
import com.syvarex.android.util.RecyclingPagerAdapter;

import java.util.ArrayList;

import timber.log.Timber;

public class ViewPagerVendorImageAdapter extends RecyclingPagerAdapter {

    public final LayoutInflater inflater;
    public ArrayList<Image> images;
    public OnItemImageClickListener imageClickListener;

    public ViewPagerVendorImageAdapter(Context context, ArrayList<Image> images, OnItemImageClickListener imageClickListener) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.images = images;
        this.imageClickListener = imageClickListener;

    }



    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return images != null ? images.size() : 0;
    }


    @Override
    public View getView(int position, View view, ViewGroup container) {
        VendorImageHolder holder;
        if (view != null) {
            holder = (VendorImageHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_restaurant_image_view, container, false);
            holder = new VendorImageHolder(view);
            view.setTag(holder);
        }

        // When the list is null or the position is past its end, the view is returned unchanged. A
        // reused view then keeps its previous image and listeners.
        if(images != null && position < images.size()){
            holder.progressWheel.setVisibility(View.VISIBLE);
            Timber.e("Filename: %s", images.get(position).getPathUrl());
            Picasso.get().load(images.get(position).getPathUrl()).into(holder.imageView);
            // The image consumes its own taps, so the container listener only fires for taps that
            // land outside the image.
            holder.imageView.setOnClickListener(v->{notifyImageClick(position, v);});
            holder.container.setOnClickListener(v->{notifyOutsideClick(position, v);});
        }

        return view;
    }

    private void notifyImageClick(int position, View v) {
        if(imageClickListener != null)
            imageClickListener.onItemSelect(position);
    }
    private void notifyOutsideClick(int position, View v) {
        if(imageClickListener != null)
            imageClickListener.onOutSideClick(position);
    }

    public static class VendorImageHolder {
        public final ProgressWheel progressWheel;
        public final ImageView imageView;
        public final ViewGroup container;

        public VendorImageHolder(View view) {
            progressWheel = view.findViewById(R.id.progressWheel);
            imageView = view.findViewById(R.id.imgImage);
            container = view.findViewById(R.id.lytContainer);
        }
    }
}
