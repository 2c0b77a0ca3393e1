/*
 * Shows a vendor's pictures in a RecyclerView, optionally ending with an add-image tile. Every
 * row, the tile included, is backed by an element of vendorImages. getItemViewType picks the row
 * kind by position, and onBindViewHolder passes that element to the matching holder.
 */
package com.syvarex.android.social.vendor.photo.list

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvarex.android.R
import com.syvarex.android.model.social.AndroidImage
import com.syvarex.android.model.social.SocialFile
import com.syvarex.android.util.ImageLoader
import com.syvarex.android.view.SquareImageView

/**
 * When hasAddImageItem is true, the last element only occupies the tile's slot. Every other
 * element must be a SocialFile, because ImageViewHolder casts it.
 */
class SocialVendorPictureListAdapter(
        val vendorImages: ArrayList<out AndroidImage> = ArrayList(),
        private val hasAddImageItem: Boolean,
        private val onImageClickListener: (Int) -> Unit,
        private val onAddImageClickListener: (() -> Unit)? = null
) : RecyclerView.Adapter<SocialVendorPictureListAdapter.BaseViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Any view type other than TYPE_IMAGE gets the add-image layout.
        return when (viewType) {
            TYPE_IMAGE -> ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vendor_image, parent, false))
            else -> AddImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_vendor_add_image, parent, false))
        }
    }

    override fun getItemCount(): Int {
        return vendorImages.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: four elements with hasAddImageItem true give pictures at positions 0 to 2 and
        // the tile at 3.
        return if (hasAddImageItem && position == vendorImages.size - 1)
            TYPE_ADD_IMAGES
        else
            TYPE_IMAGE
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The tile's holder keeps the empty base bind, so its element is never read.
        holder.bind(vendorImages[position], position)
    }

    open inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(androidImage: AndroidImage, position: Int) {

        }
    }

    // holder for available image
    inner class ImageViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val thumbnail: SquareImageView = itemView.findViewById(R.id.item_vendorImage_imgVendorPic)

        override fun bind(androidImage: AndroidImage, position: Int) {
            val socialFile = androidImage as SocialFile
            // Without a thumbnail path, the placeholder is shown.
            if (socialFile.thumb != null && socialFile.thumb?.path != null) {
                ImageLoader.loadSocialImage(
                        itemView.context,
                        socialFile.thumb?.path ?: "",
                        ContextCompat.getDrawable(itemView.context, R.drawable.svg_ph_food), thumbnail)
            } else {
                ImageLoader.loadSocialImage(itemView.context, null, ContextCompat.getDrawable(itemView.context, R.drawable.svg_ph_food), thumbnail)
            }
            // The listener is set on each bind, so a click reports the position this view was last
            // bound to.
            itemView.setOnClickListener {
                onImageClickListener(position)
            }

        }
    }

    // holder for add new image item
    inner class AddImageViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val mainLayout: View = itemView.findViewById(R.id.item_vendorAddImage_mainLayout)

        /**
         * The listener is set once, since the tile's action does not depend on position. A null
         * onAddImageClickListener makes taps do nothing.
         */
        init {
            mainLayout.setOnClickListener {
                onAddImageClickListener?.invoke()
            }
        }
    }
    companion object {
        const val TYPE_ADD_IMAGES = 0
        const val TYPE_IMAGE = 1
    }
}
