/*
 * Shows images as pages of zoomable photo views and reports zoom changes, taps outside the photo
 * and the page now shown to the supplied listener. Binding loads each image from its path URL, or
 * from its URI when that is null. The current page is found by noting which holder last attached
 * and which last detached. The first attach sets the start page, and a later detach of a different
 * holder makes the last attached one current.
 */
package com.syvarex.android.ui

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.chrisbanes.photoview.PhotoView
import com.syvarex.android.R
import com.syvarex.android.model.Image
import com.syvarex.android.util.ImageLoader
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import timber.log.Timber

class ImageViewerAdapter(private val context: Context, val imageViewerGestureListener: ImageViewerGestureListener) : RecyclerView.Adapter<ImageViewerAdapter.ViewHolder>() {

    /**
     * Last page reported to the listener; it stays null until the first holder attaches.
     */
    var currentPosition: Int? = null
    /**
     * Adapter position of the holder most recently attached to the window, compared against detach
     * to spot a page change.
     */
    var attach : Int? = null
    var detach : Int? = null

    var images: ArrayList<Image> = ArrayList()

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Tints the loading spinner with the primary colour on every bind.
        holder.item_progressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)

        if (images[position].pathUrl != null) {
            ImageLoader.loadImageWithGlide(context, images[position].pathUrl, null, holder.item_imageViewer_img)
        }else {
            ImageLoader.loadImageWithGlide(context, images[position].uri, null, holder.item_imageViewer_img)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_image_viewer, parent, false)
        return ViewHolder(view)
    }

    /**
     * Only the very first attach reports a page here, because currentPosition is never reset to
     * null; later changes are reported on detach.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        Timber.e("before attach: %d" , attach)
        attach = holder.adapterPosition
        Timber.e("after attach: %d" , attach)
        if (currentPosition == null) {
            currentPosition = attach
            imageViewerGestureListener.onPageScrolled(currentPosition!!)
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        Timber.e("before detach: %d" , detach)
        detach = holder.adapterPosition
        Timber.e("after detach: %d" , detach)
        // For example, swiping from page 0 to 1 first attaches 1 (attach = 1) and then detaches 0
        // (detach = 0). Because the two differ, page 1 is reported.
        if (attach != detach) {
            currentPosition = attach
            imageViewerGestureListener.onPageScrolled(currentPosition!!)
        }
        // Resets the zoom to 1 without animation, so a view that comes back on screen starts
        // unzoomed.
        holder.item_imageViewer_img.setScale(1f, false)
        super.onViewDetachedFromWindow(holder)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val item_imageViewer_img: PhotoView = itemView.findViewById(R.id.item_imageViewer_img)
        val item_progressBar: MaterialProgressBar = itemView.findViewById(R.id.item_progressBar)

        init {

            // Passes the view's current total scale, not the scaleFactor step that the callback
            // receives.
            item_imageViewer_img.setOnScaleChangeListener { scaleFactor, focusX, focusY ->
                imageViewerGestureListener.onScaleChange(item_imageViewer_img.scale)
            }

            item_imageViewer_img.setOnOutsidePhotoTapListener { imageView -> imageViewerGestureListener.onOutsideTap() }

        }
    }

    interface ImageViewerGestureListener {
        fun onScaleChange(scaleFactor: Float)
        fun onOutsideTap()
        fun onPageScrolled(position: Int)
    }
}
