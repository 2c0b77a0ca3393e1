/*
 * A selectable filter chip with a title and an icon, which reads its title from the same
 * filterText styleable as the text-only chip. The title is applied once while inflating. The icon
 * gets no image from this class until setCustomSelect is first called, which then picks the tick
 * or plus drawable together with the matching background and text colour.
 */
package com.syvarex.android.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.syvarex.android.R

class SocialFilterTextAndIcon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {


    private var mainLayout: ConstraintLayout? = null
    private var titleText: LocaleAwareTextView?=null
    private var iconView: ImageView?=null

    private var title: CharSequence?=null
    /**
     * Holds the last value given to setCustomSelect; writing it directly changes nothing on
     * screen.
     */
    var select: Boolean=false


    init {
        if (attrs != null) {
            // This reuses the SocialFilterText styleable, so both chips accept the same filterText
            // attribute in XML.
            var array = context.obtainStyledAttributes(attrs, R.styleable.SocialFilterText, 0, 0)

            // filter text attribute
            title = array.getString(R.styleable.SocialFilterText_filterText)

            array.recycle()
        }

        initViews()
    }

    private fun initViews() {

        var layout = View.inflate(context, R.layout.custom_view_social_filter_text_and_icon, this)

        mainLayout = layout.findViewById(R.id.view_customFilterTextAndIcon_mainLayout)
        titleText = layout.findViewById(R.id.view_customFilterTextAndIcon_txtTitle)
        iconView = layout.findViewById(R.id.view_customFilterTextAndIcon_img)

        // The title is set only here; the class has no setter to change it after inflation.
        titleText?.text = title

    }

    fun setCustomSelect(select:Boolean){
        this.select=select
        mainLayout?.setBackgroundResource(if(select)R.drawable.background_social_filter_text_selected else R.drawable.background_social_filter_text_default)
        titleText?.setTextColor(if(select) context.resources.getColor(R.color.colorPrimary) else context.resources.getColor(R.color.textColorDarkThird))
        titleText?.setTextColor(if(select) context.resources.getColor(R.color.colorPrimary) else context.resources.getColor(R.color.textColorDarkThird))

        iconView?.setImageResource(if(select) R.drawable.svg_social_tick_primary else R.drawable.svg_social_plus_gray)
    }
}
