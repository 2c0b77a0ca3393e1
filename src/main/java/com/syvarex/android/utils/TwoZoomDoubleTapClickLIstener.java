/*
 * Double-tap handler for a PhotoView attacher that toggles between only two zoom levels, minimum
 * and medium, and never uses the maximum. Single taps are forwarded to the attacher's photo-tap
 * listener, with coordinates relative to the displayed image, and then to its view-tap listener.
 * With no attacher set, both tap handlers return false. The attacher can be swapped later through
 * the setter.
 */
package com.syvarex.android.utils;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import uk.co.senab.photoview.PhotoViewAttacher;

public class TwoZoomDoubleTapClickLIstener implements GestureDetector.OnDoubleTapListener {

    private PhotoViewAttacher photoViewAttacher;


    public TwoZoomDoubleTapClickLIstener(PhotoViewAttacher photoViewAttacher) {
        setPhotoViewAttacher(photoViewAttacher);
    }

    public void setPhotoViewAttacher(PhotoViewAttacher newPhotoViewAttacher) {
        this.photoViewAttacher = newPhotoViewAttacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Only a tap inside the photo reports the event as consumed; outside taps and view taps
        // leave this false.
        boolean result = false;
        if (photoViewAttacher != null) {
            ImageView imageView = photoViewAttacher.getImageView();

            if (photoViewAttacher.getOnPhotoTapListener() != null) {
                final RectF displayRect = photoViewAttacher.getDisplayRect();

                if (null != displayRect) {
                    final float x = e.getX(), y = e.getY();

                    // Check to see if the user tapped on the photo
                    if (displayRect.contains(x, y)) {

                        // Fractions of the image size. E.g. left 100 and width 400 with x 300
                        // gives 0.5.
                        float xResult = (x - displayRect.left)
                                / displayRect.width();
                        float yResult = (y - displayRect.top)
                                / displayRect.height();

                        photoViewAttacher.getOnPhotoTapListener().onPhotoTap(imageView, xResult, yResult);
                        // The early return means a tap inside the photo never reaches the view-tap
                        // listener.
                        return true;

                    } else {
                        // After an outside tap, control falls through, so the view-tap listener is
                        // also called.
                        photoViewAttacher.getOnPhotoTapListener().onOutsidePhotoTap();
                    }
                }
            }

            if (photoViewAttacher.getOnViewTapListener() != null) {
                photoViewAttacher.getOnViewTapListener().onViewTap(imageView, e.getX(), e.getY());
            }
        }

        return result;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        boolean result = true;
        if (photoViewAttacher == null) {
            result = false;
        } else {
            try {
                final float scale = photoViewAttacher.getScale();
                final float x = ev.getX();
                final float y = ev.getY();

                // Below medium, zoom to medium around the tap; otherwise return to minimum. E.g.
                // scale 1.0 with medium 2.0 goes to 2.0, and a second double tap goes back to the
                // minimum.
                if (scale < photoViewAttacher.getMediumScale()) {
                    photoViewAttacher.setScale(photoViewAttacher.getMediumScale(), x, y, true);
                } else  {
                    photoViewAttacher.setScale(photoViewAttacher.getMinimumScale(), x, y, true);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                // Ignored; the tap still counts as handled
            }
        }

        return result;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent ev) {
        // Returning false leaves the intermediate double-tap events unconsumed, so the toggle runs
        // only in `onDoubleTap`.
        return false;
    }

}
