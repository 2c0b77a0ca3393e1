/*
 * A compound view that inflates the thumbnail layout into itself and shows an image, an optional
 * caption and an upload state with progress. Every constructor runs init, so both child views are
 * bound before setData can be called. setData is the only entry point. It remembers the last path
 * or Uri it loaded, so repeated calls with the same source skip the ImageLoader request. It then
 * sets the upload layout's state and progress and shows or hides the caption.
 */
package com.syvarex.android.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.syvarex.android.R
import com.syvarex.android.util.ImageLoader

class Thumbnail : ConstraintLayout {
    lateinit var imgThumbnail: SquareUploadLayout
    lateinit var txtThumbnail: LocaleAwareTextView

    /**
     * After any load at most one of these two is non-null, because each branch clears the other.
     * Calls that only change the progress therefore do not reload the image.
     */
    private var lastImageUri: Uri? = null
    private var lastImagePath: String? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {
        val inflaterView = ViewGroup.inflate(context, R.layout.thumbnail, this)
        imgThumbnail = inflaterView.findViewById(R.id.imgThumbnail)
        txtThumbnail = inflaterView.findViewById(R.id.txtThumbnail)
    }

    fun setData(txt: String?, imgUri: Uri?, imgPath: String?, placeholder: Drawable?, percentage: Float?) {
        // A non-null path takes precedence, and imgUri is ignored in that case. Loading one source
        // clears the other's cache.
        if(imgPath != null){
            // The check compares path strings only, so passing the same path again never reloads,
            // even if the file behind it has changed.
            if(imgPath != lastImagePath){
                lastImagePath = imgPath
                lastImageUri = null
                imgThumbnail.imgUploadedPhoto.let {
                    val ctx = context
                    ImageLoader.loadImageWithGlide(
                        ctx,
                        imgPath,
                        placeholder ?: it.drawable,
                        it,
                        CenterCrop(),
                        RoundedCorners(24)
                    )
                }
            }
        } else {
            // When both imgUri and imgPath are null, the image and both caches are left unchanged.
            if(imgUri != null && imgUri != lastImageUri) {
                lastImageUri = imgUri
                lastImagePath = null
                imgThumbnail.imgUploadedPhoto.let {
                    val ctx = context
                    ImageLoader.loadImageWithGlide(
                        ctx,
                        imgUri,
                        placeholder,
                        it,
                        *arrayOf(CenterCrop(), RoundedCorners(24))
                    )
                }
            }
        }

        // A non-null percentage puts the upload layout in STATE_UPLOAD with progress; null switches
        // it to STATE_CLEAR. State is written only when it differs, and progress is set on every call.
        if(percentage != null){
            if(imgThumbnail.state != UploadStateView.STATE_UPLOAD){
                imgThumbnail.state = UploadStateView.STATE_UPLOAD
            }
            imgThumbnail.setProgress(percentage)
        } else {
            if(imgThumbnail.state != UploadStateView.STATE_CLEAR){
                imgThumbnail.state = UploadStateView.STATE_CLEAR
            }
        }
        if(txt != null){
            txtThumbnail.visibility = View.VISIBLE
            txtThumbnail.text = txt
        } else {
            // GONE rather than INVISIBLE, so an absent caption takes no space in the layout.
            txtThumbnail.visibility = View.GONE
        }
    }

}
