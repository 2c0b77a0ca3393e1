/*
 * Lists the chosen photo URIs, each with a delete control and an upload-state overlay driven by a
 * progress value. A percentages list runs parallel to uris, index for index, and starts at 1f for
 * every photo. setPercentage stores new progress and notifies the row with a payload, which sends
 * the rebind to update instead of bind. bind treats 1f as not started and clears the overlay,
 * while update treats 1f as done and shows a check. The uris list is the caller's own instance, so
 * removals made here change it for the caller too.
 */
package com.syvarex.android.social.vendor.photo.add

import android.content.Context
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.syvarex.android.R
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.util.ImageLoader
import com.syvarex.android.view.SquareUploadLayout
import com.syvarex.android.view.UploadStateView

import timber.log.Timber

class SocialAddVendorPhotoAdapter(private val context: Context,  val uris: ArrayList<Uri>) : RecyclerView.Adapter<SocialAddVendorPhotoAdapter.ViewHolder>() {

    val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private val percentages: ArrayList<Float>

    /**
     * Adds one 1f per URI so that both lists have the same size. An empty uris list gives an empty
     * percentages list.
     */
    init {
        percentages = ArrayList()
        for (ii in 0..uris.size - 1) {
            percentages.add(1f)
        }
    }

    open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val item_socialAddVendorPhoto_uploadLayout: SquareUploadLayout
        val item_socialAddVendorPhoto_imgDelete: ImageView

        init {
            item_socialAddVendorPhoto_uploadLayout = itemView.findViewById(R.id.item_socialAddVendorPhoto_uploadLayout)
            item_socialAddVendorPhoto_imgDelete = itemView.findViewById(R.id.item_socialAddVendorPhoto_imgDelete)
        }

        open fun bind(pos: Int, uri: Uri, percentage: Float) {

            // Reads adapterPosition at click time instead of pos, so the index stays correct after
            // earlier removals. Both lists drop the same index, which keeps them aligned.
            item_socialAddVendorPhoto_imgDelete.setOnClickListener {
                percentages.removeAt(adapterPosition)
                uris.removeAt(adapterPosition)
                notifyItemRemoved(adapterPosition)
            }

            ImageLoader.loadImageWithGlide(context, uri, item_socialAddVendorPhoto_uploadLayout.imgUploadedPhoto.drawable, item_socialAddVendorPhoto_uploadLayout.imgUploadedPhoto, RoundedCorners(24))
            // For example, 0.4 switches the overlay to STATE_UPLOAD and draws 0.4 progress, while
            // 1f clears it. The state is reassigned only when it differs from the current one.
            if (percentage != 1f) {
                if (item_socialAddVendorPhoto_uploadLayout.state != UploadStateView.STATE_UPLOAD) {
                    item_socialAddVendorPhoto_uploadLayout.state = UploadStateView.STATE_UPLOAD
                }
                item_socialAddVendorPhoto_uploadLayout.setProgress(percentage)
            } else {
                if (item_socialAddVendorPhoto_uploadLayout.state != UploadStateView.STATE_CLEAR) {
                    item_socialAddVendorPhoto_uploadLayout.state = UploadStateView.STATE_CLEAR
                }
            }
        }

        fun update(position: Int, uri: Uri, percentage: Float) {
            // Follows the same progress path as bind, but here 1f means the upload finished, so
            // the overlay shows STATE_CHECK instead of being cleared. The image is not reloaded on
            // this path.
            if (percentage != 1f) {
                if (item_socialAddVendorPhoto_uploadLayout.state != UploadStateView.STATE_UPLOAD) {
                    item_socialAddVendorPhoto_uploadLayout.state = UploadStateView.STATE_UPLOAD
                }
                item_socialAddVendorPhoto_uploadLayout.setProgress(percentage)
            } else {
                if (item_socialAddVendorPhoto_uploadLayout.state != UploadStateView.STATE_CHECK) {
                    item_socialAddVendorPhoto_uploadLayout.state = UploadStateView.STATE_CHECK
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_add_vendor_photo, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val uri = uris[position]
        val percentage = percentages[position]
        holder.bind(position, uri, percentage)
    }

    /**
     * A non-empty payload list comes from the notifyItemChanged(ii, true) call in setPercentage
     * and takes the lighter update path. An empty list falls back to bind, which shows a finished
     * photo as cleared again.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        if (ValidatorHelper.listSize(payloads) > 0) {
            val uri = uris[position]
            val percentage = percentages[position]
            holder.update(position, uri, percentage)
            Timber.e("payloads.get(0): %s, size: %s", payloads[0].toString(), payloads.size.toString())
        } else {
            val uri = uris[position]
            val percentage = percentages[position]
            holder.bind(position, uri, percentage)
        }
    }

    override fun getItemCount(): Int {
        return uris.size
    }

    /**
     * Finds rows by comparing each Uri's string form with the given string, which is the key the
     * activity passes for each upload.
     */
    fun setPercentage(uri: String, progressPercentage: Float) {
        for (ii in 0..uris.size - 1) {
            // Changes of 0.1 or less are ignored to limit redraws. From a stored 0.3, an incoming
            // 0.35 is dropped and 0.45 is applied. An incoming 1.0 is always applied unless already stored.
            // Every entry whose string matches is updated.
            if (uris[ii].toString() == uri&& (Math.abs(progressPercentage - percentages[ii]) > 0.1 || (progressPercentage == 1f && percentages[ii] != 1f))) {
                percentages[ii] = progressPercentage
                notifyItemChanged(ii, true)
            }
        }
    }


}
