/*
 * Feeds an endless image slider in which remote images from sliderImages come first and local
 * drawables from imageResourceIds follow. getCount reports Integer.MAX_VALUE whenever there is any
 * image, and getActualPosition folds each page position back onto the combined list with a modulo.
 * Remote images load through Glide with a progress wheel and a delayed select callback on press,
 * while local images get no select callback. Page views are reused through the holder kept in each
 * view's tag.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.syvarex.android.Model.SliderImage;
import com.syvarex.android.R;
import com.syvarex.android.View.ScalableLinearLayout;
import com.syvarex.android.interfaces.OnItemSelectListener;
import com.syvarex.android.interfaces.OnScalableViewClickListener;
import com.syvarex.android.utils.RecyclingPagerAdapter;

import java.util.ArrayList;

public class ViewPagerImageSliderAdapter extends RecyclingPagerAdapter {

    private final LayoutInflater inflater;
    private int[] imageResourceIds;
    private Context context;
    private ArrayList<SliderImage> sliderImages;
    private OnItemSelectListener itemSelectListener;
    private Handler handler = new Handler();

    public ViewPagerImageSliderAdapter(Context context, int[] imageResourceIds, ArrayList<SliderImage> sliderImages, OnItemSelectListener itemSelectListener) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.imageResourceIds = imageResourceIds;
        this.sliderImages = sliderImages;
        this.context = context;
        this.itemSelectListener = itemSelectListener;
        // A null array becomes empty so its length can be read in getCount and getActualPosition.
        if (this.imageResourceIds == null)
            this.imageResourceIds = new int[0];
    }

    static class SliderViewHolder {
        final ProgressWheel progressWheel;
        final ImageView image;
        final ScalableLinearLayout scalableLayout;

        public SliderViewHolder(View view) {
            progressWheel = view.findViewById(R.id.progressWheel);
            image = view.findViewById(R.id.imgImage);
            scalableLayout = view.findViewById(R.id.scalableLinearLayout);
        }
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        SliderViewHolder holder;
        // A reused view already carries its holder in its tag, set when it was first inflated
        // below.
        if (view != null) {
            holder = (SliderViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.fragment_image_slider, container, false);
            holder = new SliderViewHolder(view);
            view.setTag(holder);
        }

        // With 2 remote and 3 local images the count is 5, so position 7 maps to 2, the first
        // local image.
        int correctPosition = getActualPosition(position);
        if (sliderImages != null && correctPosition < sliderImages.size()) {
            // The wheel shows while loading and is hidden only in onResourceReady.
            holder.progressWheel.setVisibility(View.VISIBLE);
            final SliderViewHolder targetHolder = holder;
            Glide.with(context).load(sliderImages.get(correctPosition).getImageUrl()).placeholder(R.mipmap.plates_palce_holder).into(new GlideDrawableImageViewTarget(holder.image) {
                @Override
                public void onResourceReady(GlideDrawable drawable, GlideAnimation animation) {
                    super.onResourceReady(drawable, animation);
                    if (targetHolder != null && targetHolder.progressWheel != null)
                        targetHolder.progressWheel.setVisibility(View.GONE);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                }

            });

            // Copied into a final local so the anonymous listener can read it.
            final int finalCorrectPosition = correctPosition;
            holder.scalableLayout.setOnScalableViewClickListener(0, new OnScalableViewClickListener() {
                @Override
                public float onPress() {
                    // The select callback runs 150 ms after the press, posted through the
                    // adapter's Handler.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (itemSelectListener != null)
                                itemSelectListener.onItemSelect(finalCorrectPosition);
                        }
                    }, 150);
                    return 0;
                }
            });
        } else {
            // Subtracting the remote count turns the combined index into a drawable index; in the
            // example above, 2 - 2 = 0.
            correctPosition -= sliderImages != null ? sliderImages.size() : 0;
            // Clears any Glide request left on this reused ImageView so a late remote image cannot
            // replace the drawable set below.
            Glide.clear(holder.image);
            holder.progressWheel.setVisibility(View.GONE);
            holder.image.setImageResource(imageResourceIds[correctPosition]);
            // Dropping the click listener and swapping in a scalable listener that does nothing
            // stops a reused view from selecting the remote image it showed before.
            holder.image.setOnClickListener(null);
            holder.scalableLayout.setOnScalableViewClickListener(0, new OnScalableViewClickListener() {
                @Override
                public float onPress() {
                    return 0;
                }
            });
        }
        return view;
    }

    @Override
    public int getCount() {
        int count = imageResourceIds.length + (sliderImages != null ? sliderImages.size() : 0);
        // Any image at all gives an effectively endless pager; with none, the pager is empty.
        return count != 0 ? Integer.MAX_VALUE : 0;
    }

    private int getActualPosition(int position) {
        final int count = imageResourceIds.length + (sliderImages != null ? sliderImages.size() : 0);
        // A zero count returns 0 instead of dividing by zero.
        return count != 0 ? position % count : 0;
    }
}
