/*
 * A RelativeLayout that inflates a fixed layout holding a name text and an icon, and switches the
 * background, text color and icon between a plain and a selected look. The constructor reads the
 * styled attributes into the public fields first and only then inflates the children, so the name
 * set during attribute reading is pushed to the text view again after inflation. setCustomSelect
 * applies the look and reads the icon and background fields when it is called, so changes to those
 * fields show only on the next call.
 */
package com.syvarex.android.view

import android.content.Context
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.syvarex.android.R

class SocialFilter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    var filterName: CharSequence = ""
            set(value) {
                field= value
                // nameView is still null while the constructor reads attributes, so the text is
                // applied again once the layout is inflated.
                nameView?.text= field
            }

    var filterIcon: Int = 0
    var filterIconSelected: Int = 0
    var filterDefaultBackground: Int = 0

    private var mainLayout :RelativeLayout? = null
    private var nameView :LocaleAwareTextView? = null
    private var iconView :ImageView? = null

    private var selected = false

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.SocialFilter, 0, 0).apply {
                filterName = getString(R.styleable.SocialFilter_name) ?: ""
                // getResourceId gives -1 when the attribute is absent, which setupFilterIcon later
                // treats as hiding the icon.
                filterIcon = getResourceId(R.styleable.SocialFilter_icon, -1)
                filterIconSelected = getResourceId(R.styleable.SocialFilter_icon_selected, -1)
                filterDefaultBackground = getResourceId(R.styleable.SocialFilter_default_background, -1)
                // With no default_background attribute the standard social filter drawable is used
                // for the unselected state.
                if(filterDefaultBackground==-1) filterDefaultBackground = R.drawable.background_social_filter
                recycle()
            }
        }

        initView()
    }

    private fun initView()
    {
        View.inflate(context, R.layout.custom_view_social_filter, this).apply {

            mainLayout = findViewById(R.id.view_socialFilter_mainLayout)
            nameView= findViewById(R.id.view_socialFilter_txtFilterName)
            iconView= findViewById(R.id.view_socialFilter_imgFilterIcon)
            nameView?.text= filterName
        }

        // At construction selected is false, so the view starts with the plain background, white
        // text and the unselected icon.
        setCustomSelect(selected)
    }

    fun setCustomSelect(select: Boolean)
    {
        selected= select

        mainLayout?.apply {
            setBackgroundResource(if(select) R.drawable.background_social_filter_selected else filterDefaultBackground)
        }

        nameView?.apply {
            setTextColor(ContextCompat.getColor(context, if(select) R.color.colorPrimary else android.R.color.white))
        }

        // A missing icon (-1) in either state hides the image view rather than clearing it.
        setupFilterIcon(if(select) filterIconSelected else filterIcon)
    }

    // -1 means no icon was given, so the icon view is hidden
    private fun setupFilterIcon(resourceIconId: Int)
    {
        if(resourceIconId== -1)
            iconView?.visibility= View.GONE
        else {
            iconView?.visibility= View.VISIBLE
            iconView?.setImageResource(resourceIconId)
        }
    }
}
