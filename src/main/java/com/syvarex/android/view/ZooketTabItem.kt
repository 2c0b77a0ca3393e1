/*
 * A tab item on CustomMotionLayout that reads a selected icon, an unselected icon and a title from
 * XML attributes. It inflates its icon and title views, then starts in the unselected look.
 * setSelect and unSelect swap the icon and set the title colour. The attributes are read in init
 * before inflateViews, because inflateViews applies the unselected icon and the title.
 */
package com.syvarex.android.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.syvarex.android.R
import com.syvarex.android.zooket.view.CustomMotionLayout

class ZooketTabItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CustomMotionLayout(context, attrs, defStyleAttr) {


    /**
     * All three stay null when the view is built without attributes, so the tab shows no icon or
     * title and selecting it changes only the text colour.
     */
    private var selectedIconRes: Int? = null
    private var unselectedIconRes: Int? = null
    private var tabTitle: String? = null

    private var iconView: ImageView? = null
    private var titleView: LocaleAwareTextView? = null

    init {
        attrs?.let {
            val styledAttributes =
                context.obtainStyledAttributes(it, R.styleable.ZooketTabItemStyle, 0, 0)
            // A missing icon reads as -1.
            selectedIconRes =
                styledAttributes.getResourceId(R.styleable.ZooketTabItemStyle_tabIconSelected, -1)
            unselectedIconRes =
                styledAttributes.getResourceId(R.styleable.ZooketTabItemStyle_tabIcon, -1)
            tabTitle = styledAttributes.getString(R.styleable.ZooketTabItemStyle_tabTitle)
            // The TypedArray is recycled only after all three values are read, since reading from
            // it after recycle is not allowed.
            styledAttributes.recycle()
        }

        inflateViews()
    }

    private fun inflateViews() {
        val rootView = View.inflate(context, R.layout.view_zooket_tab, this)
        iconView = rootView.findViewById(R.id.view_zooketTab_icon)
        titleView = rootView.findViewById(R.id.view_zooketTab_title)

        unselectedIconRes?.let { iconView?.setImageResource(it) }
        titleView?.text = tabTitle
    }

    fun setSelect() {
        // Selected tabs use colorPrimary for the title, while unSelect uses plain black.
        selectedIconRes?.let { iconView?.setImageResource(it) }
        titleView?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
    }

    fun unSelect() {
        unselectedIconRes?.let { iconView?.setImageResource(it) }
        titleView?.setTextColor(Color.BLACK)
    }
}
