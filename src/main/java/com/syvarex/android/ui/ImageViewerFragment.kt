/*
 * Shows a list of images as full-screen pages you swipe sideways, starting at a chosen index,
 * inside a dialog fragment. newInstance packs the images, start index and toolbar flag into
 * arguments, and checkPassedData reads them back. initializeUiComponent then builds the pager: a
 * reversed horizontal RecyclerView with a PagerSnapHelper and an adapter whose gesture callbacks
 * toggle the viewer's scale mode or dismiss. A host implementing ImageViewerCallback creates and
 * rebinds an overlay view, and supplies more images through onLoadMore followed by appendImages.
 * removeCurrentImage drops the visible page and closes the dialog once the list is empty.
 */
package com.syvarex.android.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.syvarex.android.R
import com.syvarex.android.fragment.BaseDialogFragment
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.Image
import com.syvarex.android.view.ImageViewer
import com.syvarex.android.view.ImageViewerRecyclerView
import com.syvarex.android.view.LazyLoaderRecyclerView
import timber.log.Timber
import kotlin.math.abs

class ImageViewerFragment : BaseDialogFragment() {
    /**
     * Set in onAttach when the host context implements the interface. While it is null, every
     * overlay and load-more call is skipped.
     */
    var imageViewerCallback: ImageViewerCallback? = null
    /**
     * Page scrolled to on setup and passed to onCreateOverlayView. It stays 0 when the argument is
     * absent.
     */
    private var currentIndex: Int = 0
    /**
     * This same list is handed to the adapter, so appendImages and removeCurrentImage work on its
     * current size.
     */
    private var images: ArrayList<Image> = arrayListOf()
    private var pinkToolbar: Boolean = false
    private var adapter: ImageViewerAdapter? = null

    /**
     * Each key is read only if present, so a missing argument leaves the field's default. A
     * present ARG_IMAGES entry that reads back as null makes the !! throw.
     */
    override fun checkPassedData() {
        super.checkPassedData()
        arguments?.let {
            if (it.containsKey(ARG_CURRENT_INDEX)) {
                currentIndex = it.getInt(ARG_CURRENT_INDEX)
            }
            if (it.containsKey(ARG_IMAGES)) {
                images = it.getParcelableArrayList<Image>(ARG_IMAGES)!!
            }
            if (it.containsKey(ARG_PINK_TOOLBAR)) {
                pinkToolbar = it.getBoolean(ARG_PINK_TOOLBAR)
            }
        }
    }

    /**
     * The pink variant is used only when newInstance was called with pinkToolbar set to true.
     */
    override fun getStatusBarColor(): Int = if (pinkToolbar) R.color.colorStatusBarPinkGray else R.color.colorStatusBarGray

    override fun initializeUiComponent() {
        super.initializeUiComponent()
        setupViewer()
    }

    /**
     * This calls requireView throughout, so it must run after onCreateView has returned a view, or
     * it throws.
     */
    private fun setupViewer() {
        val viewer = requireView().findViewById<ImageViewer>(R.id.frg_imageViewer)
        viewer.setDismissListener(object : ImageViewer.DismissListener {
            override fun dismiss() {
                this@ImageViewerFragment.dismiss()
            }
        })
        val context = requireContext()
        adapter = ImageViewerAdapter(context, object : ImageViewerAdapter.ImageViewerGestureListener {
            // Small threshold so pinch noise around 1.0 is ignored. For example, a factor of 1.004
            // differs from 1 by 0.004 and leaves scale mode off, while 1.01 differs by 0.01 and
            // turns it on.
            val scaleDelta = 0.005f
            override fun onScaleChange(scaleFactor: Float) {
                viewer.setScaleMode(abs(scaleFactor - 1f) > scaleDelta)
            }

            override fun onOutsideTap() {
                dismiss()
            }

            // Leaving a page resets scale mode, so the next page starts unzoomed. The overlay is
            // then rebound for the new position.
            override fun onPageScrolled(position: Int) {
                requireView().findViewById<ImageViewer>(R.id.frg_imageViewer).setScaleMode(false)
                imageViewerCallback?.onBindOverlayView(position, requireView().findViewById<ImageViewer>(R.id.frg_imageViewer).overlayView)
            }

        })
        // The third argument reverses the layout, so position 0 sits at the right edge and later
        // images lie to its left.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true)
        val snapHelper = PagerSnapHelper()
        val recyclerView = requireView().findViewById<ImageViewerRecyclerView>(R.id.component_rcl_imageViewer)
        recyclerView.layoutManager = layoutManager
        snapHelper.attachToRecyclerView(requireView().findViewById<ImageViewerRecyclerView>(R.id.component_rcl_imageViewer))
        // The list is given to the adapter before the adapter is attached, so the first layout
        // already has its items.
        adapter?.images = images
        requireView().findViewById<ImageViewerRecyclerView>(R.id.component_rcl_imageViewer).adapter = adapter
        requireView().findViewById<ImageViewerRecyclerView>(R.id.component_rcl_imageViewer).setItemLoadOffset(ITEM_COUNT_UNTIL_LOAD_DATA)
        requireView().findViewById<ImageViewerRecyclerView>(R.id.component_rcl_imageViewer).setOnLoadListener(object: LazyLoaderRecyclerView.OnLoadListener {
            override fun onLoad() {
                imageViewerCallback?.onLoadMore()
            }
        })
        // This runs after the adapter is set, so that currentIndex refers to an existing item.
        requireView().findViewById<ImageViewerRecyclerView>(R.id.component_rcl_imageViewer).scrollToPosition(currentIndex)
        requireView().findViewById<ImageViewerRecyclerView>(R.id.component_rcl_imageViewer).addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only logs the scroll state and first visible position; nothing else reacts to
                // it.
                val layoutManager = requireView().findViewById<ImageViewerRecyclerView>(R.id.component_rcl_imageViewer).layoutManager as LinearLayoutManager
                val position = layoutManager.findFirstVisibleItemPosition()
                Timber.e("state: %d, current: %d", newState, position)
            }
        })
    }

    /**
     * Loading is finished first so that later loads can fire again. For example, if the list now
     * holds 12 images and the batch has 4, the inserted range is positions 8 to 11.
     */
    fun appendImages(images: ArrayList<out Image>) {
        requireView().findViewById<ImageViewerRecyclerView>(R.id.component_rcl_imageViewer).finishLoading()
        // The host has already added the batch to the list it passed in, which this list is.
        adapter?.notifyItemRangeInserted(this.images.size - images.size, images.size)
    }


    /**
     * The removed page is the first visible one, which with the snap helper is the page on screen.
     * For example, removing the last of 3 images leaves 2, and removing the only image closes the
     * dialog.
     */
    fun removeCurrentImage() {
        val layoutManager = requireView().findViewById<ImageViewerRecyclerView>(R.id.component_rcl_imageViewer).layoutManager as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        adapter?.images?.removeAt(position)
        adapter?.notifyItemRemoved(position)
        if (ValidatorHelper.listSize(adapter?.images) == 0) {
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ImageViewerCallback) {
            imageViewerCallback = context
        }
    }

    /**
     * The super result is ignored, and the layout is inflated without attaching it to the
     * container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_image_viewer, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The overlay is built once the view exists, using the starting index.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageViewerCallback?.onCreateOverlayView(this, requireView().findViewById(R.id.frg_imageViewer), currentIndex)
    }

    /**
     * The callback gets adapter.currentPosition, which is null while no adapter has been created.
     */
    fun setOnImageClickListener(@IdRes resourceId: Int, imageClickListener: (index: Int?) -> Unit) {
        requireView().findViewById<ImageViewer>(R.id.frg_imageViewer).setOnClickListener(resourceId, object : View.OnClickListener {
            override fun onClick(v: View?) {
                imageClickListener(adapter?.currentPosition)
            }
        })
    }

    interface ImageViewerCallback {
        fun onCreateOverlayView(imageViewerFragment: ImageViewerFragment, imageViewer: ImageViewer, position: Int)
        fun onBindOverlayView(position: Int, overlayView: View?)
        fun onLoadMore()
    }

    companion object {
        /**
         * Passed to setItemLoadOffset on the image list.
         */
        const val ITEM_COUNT_UNTIL_LOAD_DATA = 5
        const val ARG_CURRENT_INDEX = "ARG_CURRENT_INDEX"
        const val ARG_IMAGES = "ARG_IMAGES"
        const val ARG_PINK_TOOLBAR = "ARG_PINK_TOOLBAR"

        /**
         * pinkToolbar defaults to false, which selects the gray status bar.
         */
        fun newInstance(images: ArrayList<out Image>, currentIndex: Int, pinkToolbar: Boolean = false): ImageViewerFragment {
            val fragment = ImageViewerFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(ARG_IMAGES, images)
            bundle.putInt(ARG_CURRENT_INDEX, currentIndex)
            bundle.putBoolean(ARG_PINK_TOOLBAR, pinkToolbar)
            fragment.arguments = bundle
            return fragment
        }
    }

}
