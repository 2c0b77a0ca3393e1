/*
 * Builds the pages of a food image slider. Each page inflates sample_test, shows a
 * "position/total" counter, sizes the image as a square as wide as the screen and loads the
 * thumbnail with Picasso. Once a load succeeds, a PhotoViewAttacher adds zoom with a double-tap
 * listener; mAttacher holds only the most recently created one, which updateZoom refreshes. Pages
 * are added to the container in instantiateItem and removed in destroyItem, with the page view
 * itself serving as the key object.
 */
package com.syvarex.android.adapters;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.hollowsoft.library.fontdroid.TextView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.syvarex.android.model.Food;
import com.syvarex.android.R;
import com.syvarex.android.utils.TwoZoomDoubleTapClickLIstener;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Adapter for image slider view pager
 */
public class ImagePagerAdapter extends PagerAdapter {
    // images shown by the pager
    private ArrayList<Food.FoodImage> images;
    private LayoutInflater inflater;
    // context is used for system services and image loading
    private static Context context;

    /**
     * Used on every page to read the display width that sets the image size.
     */
    private WindowManager windowManager;

    /**
     * Replaced by each successful load, so it refers to the last image that finished loading, not
     * necessarily the visible page.
     */
    public PhotoViewAttacher mAttacher;


    public ImagePagerAdapter(ArrayList<Food.FoodImage> imageIds, Context context) {
        images = imageIds;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Does nothing before any image has loaded, and exceptions from update are caught and printed.
     */
    public void updateZoom() {
        try {
            if (mAttacher != null)
                mAttacher.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself, so a page matches only its own view.
        return view.equals(obj);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        View imageOnScreen = inflater.inflate(R.layout.sample_test, null);

        TextView txtName = (TextView) imageOnScreen.findViewById(R.id.txtName);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Positions are zero-based, so position 0 of 5 images shows "1/5".
        txtName.setText((position + 1) + "/" + getCount());

        // get image view of every page
        final ImageView image = (ImageView) imageOnScreen.findViewById(R.id.image);

        // Cleared first so that nothing is shown until Picasso applies the placeholder.
        image.setImageResource(android.R.color.transparent);

        // set image width
        image.getLayoutParams().width = displayMetrics.widthPixels;

        // set image height
        image.getLayoutParams().height = displayMetrics.widthPixels;


        // fit() scales the thumbnail to the square bounds just set, e.g. 1080 by 1080 pixels on a
        // screen 1080 pixels wide.
        Picasso.get()
                .load(images.get(position).getImageThumbnailSrc())
                .placeholder(R.mipmap.placeholder)
                .fit()
                .into(image, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The attacher is created only after the bitmap is in place; onError
                        // creates none, so that page has no zoom.
                        mAttacher = new PhotoViewAttacher(image);
                        mAttacher.setOnDoubleTapListener(new TwoZoomDoubleTapClickLIstener(mAttacher));
                        mAttacher.setZoomTransitionDuration(400);
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });


        // Adding before returning lets the pager show the page; destroyItem removes the same view.
        view.addView(imageOnScreen);

        return imageOnScreen;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
