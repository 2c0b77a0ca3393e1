package com.syvarex.android.util;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;

public class ImageLoader {
    /**
     * Rounded-corner Picasso transformation. The radius is in dp, not pixels, and the result is
     * never oval.
     */
    public static Transformation getRoundedTransformation(int radius) {
        return new RoundedTransformationBuilder()
                .cornerRadiusDp(radius)
                .oval(false)
                .build();
    }

}
