/*
 * Drives an endless image slider that shows remote SliderImage URLs first and then local drawable
 * resources. The page count is Integer.MAX_VALUE whenever either list has items, so the pager
 * never reaches an end. getView reuses views through ImageSliderHolder tags and maps the huge
 * pager position back with toRealPosition. It then either loads a URL with Picasso while a
 * progress wheel shows, or sets a local resource. Taps on remote images reach the listener 150 ms
 * later through the shared Handler.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnItemSelectListener;
import com.syvarex.android.model.SliderImage;
import com.syvarex.android.util.RecyclingPagerAdapter;
import com.syvarex.android.view.ScalableLinearLayout;

import java.util.ArrayList;

public class ViewPagerImageSliderAdapter extends RecyclingPagerAdapter {

    public final LayoutInflater inflater;
    public int[] localImages;
    public ArrayList<SliderImage> sliderImages;
    public OnItemSelectListener listener;

    /**
     * Created on the constructing thread's looper, so the delayed item-select callbacks run on
     * that thread.
     */
    public Handler handler = new Handler();

    public ViewPagerImageSliderAdapter(Context context, int[] localImages, ArrayList<SliderImage> sliderImages, OnItemSelectListener listener) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.localImages = localImages;
        this.sliderImages = sliderImages;
        this.listener = listener;
        // Replacing a null array with an empty one lets getCount, toRealPosition and getView read
        // localImages.length without checks, while sliderImages stays nullable and is checked at
        // each use.
        if(this.localImages == null){
            this.localImages = new int[]{};
        }
    }

    @Override
    public int getCount() {
        // if we had no images, we return 0 and we cant autoscroll the slider
        return (localImages.length + (sliderImages != null ? sliderImages.size(): 0)) != 0 ? Integer.MAX_VALUE: 0;
    }


    @Override
    public View getView(int position, View view, ViewGroup container) {
        ImageSliderHolder holder;
        if (view != null) {
            holder = (ImageSliderHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.fragment_image_slider, container, false);
            holder = new ImageSliderHolder(view);
            view.setTag(holder);
        }

        // Example: 2 remote and 3 local images give size 5, so pager position 12 maps to 2, which
        // is past the remote list and shows localImages[0].
        int realPosition = toRealPosition(position);

        if(sliderImages != null && realPosition < sliderImages.size()){
            holder.progressWheel.setVisibility(View.VISIBLE);
            Picasso.get().load(sliderImages.get(realPosition).getImageUrl())
                    .placeholder(R.mipmap.plates_palce_holder).into(holder.imageView, new Callback() {
                @Override
                public void onSuccess() {
                    if(holder.progressWheel != null){
                        holder.progressWheel.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Exception e) {
                }
            });
            // The real index is captured, not the pager position, so the listener receives an
            // index into sliderImages.
            holder.scalableContainer.setOnScalableViewClickListener(0.0f, () -> selectDelayed(realPosition));
        }else{
            int localIndex = realPosition - (sliderImages != null ? sliderImages.size() : 0);
            // Cancelling a pending Picasso load on a reused holder stops a late remote image from
            // overwriting the local resource. Clearing both click listeners keeps taps on local
            // images from selecting anything.
            Picasso.get().cancelRequest(holder.imageView);
            holder.progressWheel.setVisibility(View.GONE);
            holder.imageView.setImageResource(localImages[localIndex]);
            holder.imageView.setOnClickListener(null);
            holder.scalableContainer.setOnScalableViewClickListener(0.0f, null);
        }

        return view;
    }

    public static class ImageSliderHolder {
        public final ScalableLinearLayout scalableContainer;
        public final ProgressWheel progressWheel;
        public final ImageView imageView;

        public ImageSliderHolder(View view) {
            progressWheel = view.findViewById(R.id.progressWheel);
            imageView = view.findViewById(R.id.imgImage);
            scalableContainer = view.findViewById(R.id.scalableLinearLayout);
        }
    }

    // converts the given @var position to the real position of the sliders position
    // because sliders position its constant and is a really big number
    public final int toRealPosition(int position) {
        int realPosition = 0;

        // sets the real position
        int size =  localImages.length + (sliderImages != null ? sliderImages.size(): 0);
        // With no images the modulo would divide by zero, so the result stays 0.
        if (size != 0)
            realPosition = position % size;

        return realPosition;
    }

    private void notifyItemSelect(int position) {
        if (listener != null) {
            listener.onItemSelect(position);
        }
    }

    private float selectDelayed(int position) {
        // The listener is called 150 ms after the tap, on the handler's thread.
        handler.postDelayed(() -> notifyItemSelect(position), 150);
        return 0;
    }
}
