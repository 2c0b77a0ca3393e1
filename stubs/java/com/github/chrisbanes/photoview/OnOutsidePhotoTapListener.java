/*
 * Stand-in for PhotoView 2.x's OnOutsidePhotoTapListener (com.github.chrisbanes.photoview), which no
 * registry serves: told of a tap on the view outside the shown photo.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
