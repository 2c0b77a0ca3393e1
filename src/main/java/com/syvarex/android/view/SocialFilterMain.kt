/*
 * A filter chip that inflates its own layout, reads a name and an optional icon from XML
 * attributes, and switches between showing the icon and showing a numeric count. The constructor
 * reads the attributes first; initViews then binds the child views, sets the name and icon, and
 * resets the count to zero. setCountOfFilter is the only public entry point, and it relies on
 * iconResId from that attribute step to decide whether the icon comes back when the count returns
 * to zero.
 */
package com.syvarex.android.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.syvarex.android.R
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toInvisible
import com.syvarex.android.util.toVisible

class SocialFilterMain @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mainLayout: ConstraintLayout? = null
    private var nameText: LocaleAwareTextView? = null
    private var countText: LocaleAwareTextView? = null
    private var iconView: ImageView? = null

    private var filterName: CharSequence = ""
    /**
     * -1 marks "no icon" in both setCountOfFilter and setupFilterIcon; the value stays 0 when the
     * view is built without attributes.
     */
    private var iconResId:Int = 0
    private var countOfFilter = 0

    init {

        if (attrs != null) {
            var array = context.obtainStyledAttributes(attrs, R.styleable.SocialFilterMain, 0, 0)

            // A missing name attribute falls back to an empty string, so the name text is never
            // set to null.
            filterName = array.getString(R.styleable.SocialFilterMain_filter_main_name) ?: ""
            // icon attribute; -1 when no icon is given
            iconResId = array.getResourceId(R.styleable.SocialFilterMain_icon,-1)

            // The TypedArray must be recycled once read, so every value is copied into a field
            // before this call.
            array.recycle()
        }

        // This runs after the attribute block so that initViews sees filterName and iconResId
        // already filled in.
        initViews()
    }

    private fun initViews() {

        var layout = View.inflate(context, R.layout.custom_view_social_filter_main, this)

        mainLayout = layout.findViewById(R.id.view_socialFilterMain_mainLayout)
        nameText = layout.findViewById(R.id.view_socialFilterMain_txtFilterName)
        iconView = layout.findViewById(R.id.view_socialFilterMain_imgFilterIcon)
        countText = layout.findViewById(R.id.view_socialFilterMain_txtFilterCount)

        nameText?.text = filterName

        setupFilterIcon(iconResId)

        // The view starts in the zero-count state, so the icon (or nothing) shows and the count
        // text is hidden.
        setCountOfFilter(0)
    }

    /**
     * Zero shows the icon, or hides it when iconResId is -1, and hides the count. Any other value,
     * negatives included, hides the icon with toInvisible and shows the number, e.g. 3 shows "3".
     */
    fun setCountOfFilter(count: Int) {
        countOfFilter=count
        if (countOfFilter==0) {
            if (iconResId != -1) iconView?.toVisible() else iconView?.toGone()
            countText?.toGone()
        } else {
            iconView?.toInvisible()
            countText?.toVisible()
            countText?.text = countOfFilter.toString()
        }
    }

    private fun setupFilterIcon(resourceIconId: Int) {
        if (resourceIconId == -1) {
            iconView?.visibility = View.GONE
        } else {
            iconView?.setImageResource(resourceIconId)
        }

    }
}
