/*
 * Holds a banner from the server and, through a nested view holder, shows it as a RecyclerView
 * row. It implements Link by returning its title and three link fields unchanged. The holder looks
 * up its two views once, when it is built. setItemHeight then changes only the image's height, and
 * bind either loads the image URL with Picasso or clears the view.
 */
package com.syvarex.android.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.helper.ValidatorHelper;

/**
 * A banner picture with a link. viewCount limits how many times it is shown; zero or less means
 * no limit.
 */
public class ListBanner implements Link {
    private int id;
    private String title;
    private String description;
    private String image;
    private int viewCount;
    private String link;
    private String deepLink;
    private String webLink;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public int getViewCount() {
        return viewCount;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String link() {
        return link;
    }

    @Override
    public String webLink() {
        return webLink;
    }

    @Override
    public String deepLink() {
        return deepLink;
    }

    /**
     * Holds a banner row: a container (lnlBannerContainer) with the banner picture (imgBanner).
     */
    public static class BaseBannerViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup lnlBannerContainer;
        public ImageView imgBanner;

        public BaseBannerViewHolder(View view) {
            super(view);
            // The row layout must contain both ids; findViewById gives null for an id the layout
            // lacks.
            lnlBannerContainer = view.findViewById(R.id.lnlBannerContainer);
            imgBanner = view.findViewById(R.id.imgBanner);
        }

        /**
         * Reuses the image's current LayoutParams, so the view must already have some, and
         * setLayoutParams asks for a new layout. Example: setItemHeight(200) sets the height to
         * 200 pixels and keeps the width.
         */
        public void setItemHeight(int height) {
            ViewGroup.LayoutParams params = imgBanner.getLayoutParams();
            params.height = height;
            imgBanner.setLayoutParams(params);
        }

        /**
         * Holders are recycled and keep their last picture. So when the image string does not pass
         * ValidatorHelper.isValidString, the else branch cancels any pending Picasso load for this
         * view and clears it. Without the cancel, a late load for an earlier banner could land in
         * the reused row.
         */
        public void bind(ListBanner banner) {
            if (ValidatorHelper.isValidString(banner.getImage()))
                Picasso.get().load(banner.getImage()).into(imgBanner);
            else {
                Picasso.get().cancelRequest(imgBanner);
                imgBanner.setImageDrawable(null);
            }
        }
    }
}
