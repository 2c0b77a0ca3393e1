/*
 * Provides a RelativeLayout that fills itself from base_view_component and switches between
 * content, progress and error states by toggling child visibility. The background set on the view
 * itself is copied onto the inner main layout.
 */
package com.syvarex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.syvarex.android.R

class BaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var mainLayout: RelativeLayout? = null
    private var errorLayout: RelativeLayout? = null
    private var contentLayout: RelativeLayout? = null
    private var frameLayout: FrameLayout? = null

    init {
        inflateBaseLayout()
    }

    /**
     * Runs from init, after the RelativeLayout constructor has applied attrs, so a background set
     * in XML is already available to copy.
     */
    fun inflateBaseLayout() {
        val view = View.inflate(this.context, R.layout.base_view_component, this)
        mainLayout = view.findViewById(R.id.main_baseView_RL)
        val background = this.background
        if (background != null) {
            mainLayout?.background = background
        }
    }

    fun changeLayoutStatus(
        status: Int,
        resourceId: Int?
    ) {
        // Values 1, 2 and 3 select progress, error and content; any other status leaves all
        // visibilities unchanged.
        when (status) {
            //show content
            3 -> {
                errorLayout?.visibility = View.GONE
                contentLayout?.visibility = View.VISIBLE
                frameLayout?.visibility = View.GONE
            }
            //show progressing
            1 -> {
                errorLayout?.visibility = View.GONE
                contentLayout?.visibility = View.GONE
                frameLayout?.visibility = View.VISIBLE
                // resourceId must be non-null for status 1, or the !! throws a
                // NullPointerException; each call adds one more inflated view to the frame.
                frameLayout?.addView(View.inflate(this.context, resourceId!!, null))
            }
            //show error
            2 -> {
                errorLayout?.visibility = View.VISIBLE
                contentLayout?.visibility = View.GONE
                frameLayout?.visibility = View.GONE
            }
        }
    }
}
