/*
 * Feeds a RecyclerView of review photos in which position 0 is always an add-image tile and each
 * later position shows the image at that index. getItemViewType picks the tile type from the
 * position, and onCreateViewHolder inflates the matching layout. onBindViewHolder then passes the
 * AndroidImage at the same index to the holder's bind. Clicks go back to the caller through the
 * add-image lambda and through OnImageReviewClickListener, which receives the adapter position.
 */
package com.syvarex.android.social.vendor

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.syvarex.android.R
import com.syvarex.android.activity.BaseActivity
import com.syvarex.android.model.social.AndroidImage
import com.syvarex.android.util.ImageLoader
import com.syvarex.android.view.SquareUploadLayout
import java.util.ArrayList

class SocialVendorReviewImagesAdapter(
        private val baseActivity: BaseActivity,
        private val reviewImages: ArrayList<AndroidImage>?,
        private val onAddImageClickListener: () -> Unit,
        private val onImageReviewClickListener: OnImageReviewClickListener) :
        RecyclerView.Adapter<SocialVendorReviewImagesAdapter.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        const val TYPE_ADD_IMAGES = 0
        const val TYPE_IMAGE = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        when (viewType) {
            TYPE_ADD_IMAGES -> {
                val inflater = baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val addImageView = inflater.inflate(R.layout.item_vendor_review_add_image, parent, false)
                return AddImageViewHolder(addImageView)
            }
            TYPE_IMAGE -> {
                val inflater = baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val imageView = inflater.inflate(R.layout.item_vendor_review_image, parent, false)
                return ImageViewHolder(imageView)
            }
            else -> {
                val inflater = baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val imageView = inflater.inflate(R.layout.item_vendor_review_image, parent, false)
                return ImageViewHolder(imageView)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The list element at position 0 is passed in as well, but AddImageViewHolder keeps the
        // no-op bind, so that element is never drawn. With three images, the list shows the add
        // tile plus the images at indices 1 and 2.
        holder.bind(position, reviewImages!![position])
    }

    override fun getItemCount(): Int {
        // A null list counts as empty, so no tiles are shown, not even the add tile.
        // onBindViewHolder is then never called, so its non-null assertion is not reached.
        return reviewImages?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_ADD_IMAGES else TYPE_IMAGE
    }

    inner open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Does nothing by default; only ImageViewHolder overrides it.
         */
        open fun bind(pos: Int, androidImage: AndroidImage) {
        }
    }

    inner class AddImageViewHolder(itemView: View) : ViewHolder(itemView) {
        val item_vendorReviewImages_addImages: View = itemView.findViewById<View>(R.id.item_vendorReviewImages_addImages)

        /**
         * The listener is attached once, when the holder is created, because this tile has nothing
         * to rebind.
         */
        init {
            item_vendorReviewImages_addImages.setOnClickListener {
                onAddImageClickListener.invoke()
            }
        }
    }

    inner class ImageViewHolder(itemView: View) : ViewHolder(itemView) {
        val item_vendorReviewImage: SquareUploadLayout = itemView.findViewById<SquareUploadLayout>(R.id.item_vendorReviewImage)
        override fun bind(pos: Int, androidImage: AndroidImage) {
            try {
                // A local uri, when present, takes priority over pathUrl. Either one is
                // centre-cropped with 24-pixel rounded corners.
                if (androidImage.uri != null) {
                    ImageLoader.loadImageWithGlide(baseActivity, androidImage.uri, null, item_vendorReviewImage.imgUploadedPhoto, CenterCrop(), RoundedCorners(24))
                } else {
                    ImageLoader.loadImageWithGlide(baseActivity, androidImage.pathUrl, null, item_vendorReviewImage.imgUploadedPhoto, CenterCrop(), RoundedCorners(24))
                }
            } catch (e: Exception) {
                // Load errors are only printed, so binding goes on to set the click listener.
                e.printStackTrace()
            }

            item_vendorReviewImage.setOnClickListener {
                // adapterPosition is read when the click happens, not taken from the bound pos, so
                // the reported index follows any later moves. A new listener replaces the old one
                // on each bind.
                onImageReviewClickListener.imageReviewClicked(adapterPosition)
            }
        }
    }

    interface OnImageReviewClickListener {
        /**
         * pos equals the clicked image's index in reviewImages, since adapter positions and list
         * indices line up one to one. The smallest value an image tile reports is 1.
         */
        fun imageReviewClicked(pos: Int)
    }
}
