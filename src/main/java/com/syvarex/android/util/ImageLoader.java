package com.syvarex.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.syvarex.android.api.ApiConstants;

public class ImageLoader {
    /**
     * Rounded-corner Picasso transformation. The radius is in dp, not pixels, and the result is
     * never oval.
     */
    public static com.squareup.picasso.Transformation getRoundedTransformation(int radius) {
        return new RoundedTransformationBuilder()
                .cornerRadiusDp(radius)
                .oval(false)
                .build();
    }

    public static void loadImage(Context context, String url, Drawable placeholder, ImageView target) {
        loadImage(context, url, placeholder, target, 0, null);
    }

    /**
     * Loads the picture with Picasso, its corners rounded by radius dp when radius is positive.
     * An empty url shows the placeholder.
     */
    public static void loadImage(Context context, String url, Drawable placeholder, ImageView target, int radius, Callback callback) {
        RequestCreator request = Picasso.get().load(url == null || url.isEmpty() ? null : url);
        if (placeholder != null)
            request.placeholder(placeholder);
        if (radius > 0)
            request.transform(getRoundedTransformation(radius));
        request.into(target, callback);
    }

    /**
     * Loads a social attachment, whose path is relative to the social CDN. A null path shows the
     * placeholder.
     */
    public static void loadSocialImage(Context context, String path, Drawable placeholder, ImageView target) {
        loadImage(context, path == null ? null : ApiConstants.SOCIAL_BASE_CDN + path, placeholder, target);
    }

    /**
     * Loads a picture (a url, a path or a Uri) with Glide, applying the transformations in order.
     */
    @SafeVarargs
    public static void loadImageWithGlide(Context context, Object model, Drawable placeholder, ImageView target, Transformation<Bitmap>... transformations) {
        Glide.with(context).load(model).placeholder(placeholder).transform(transformations).into(target);
    }

    @SafeVarargs
    public static void loadImageWithGlide(Context context, Object model, @DrawableRes int placeholder, ImageView target, Transformation<Bitmap>... transformations) {
        Glide.with(context).load(model).placeholder(placeholder).transform(transformations).into(target);
    }
}
