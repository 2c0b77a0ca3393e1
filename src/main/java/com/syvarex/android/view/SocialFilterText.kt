/*
 * A selectable text-only filter chip. Its label comes from the filterText attribute at
 * construction or from setFilterName later. setCustomSelect switches the background and text
 * colour between the selected and default styles and records the state in select.
 */
package com.syvarex.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.syvarex.android.R

class SocialFilterText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var mainLayout : LinearLayout?=null
    private var titleText : LocaleAwareTextView?=null

    private var filterName : String?=null
    /**
     * This only stores the state. Assigning it directly does not restyle the view; setCustomSelect
     * does both.
     */
    var select : Boolean=false


    init {
        if (attrs != null) {
            var array = context.obtainStyledAttributes(attrs, R.styleable.SocialFilterText, 0, 0)

            // filter text attribute
            filterName = array.getString(R.styleable.SocialFilterText_filterText)

            array.recycle()
        }

        initViews()
    }

    private fun initViews() {

        var layout = View.inflate(context, R.layout.custom_view_social_filter_text, this)

        mainLayout=layout.findViewById(R.id.view_customFilterText_mainLayout)
        titleText=layout.findViewById(R.id.view_customFilterText_txtTitle)

        // A missing attribute is passed as an empty string here, although setFilterName itself
        // also accepts null.
        setFilterName(filterName?:"")


    }

    fun setCustomSelect(select:Boolean){
        this.select=select
        mainLayout?.setBackgroundResource(if(select)R.drawable.background_social_filter_text_selected else R.drawable.background_social_filter_text_default)
        titleText?.setTextColor(if(select) context.resources.getColor(R.color.colorPrimary) else context.resources.getColor(R.color.textColorDarkThird))
    }

    fun setFilterName(filterName: String?) {
        titleText?.text = filterName
    }

}
