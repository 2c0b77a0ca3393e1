/*
 * A ConstraintLayout that inflates a fixed item layout with one text view and switches between a
 * transparent background with white text and a selected background with primary-color text.
 * Inflation happens in the constructor, so later filterName assignments update the text at once.
 * selectedBackgroundResource is read only inside setCustomSelect, so a value set after the last
 * selection call takes effect on the next call.
 */
package com.syvarex.android.view

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import com.syvarex.android.R

class SocialFilterDrawerItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr)
{
    var filterName: CharSequence = ""
        set(value) {
            field= value
            textView?.text= field
        }

    /**
     * Zero, the default, means setCustomSelect falls back to the generic item-selected drawable.
     */
    var selectedBackgroundResource: Int = 0

    private var mainLayout:ConstraintLayout? = null
    private var textView:LocaleAwareTextView? = null

    private var selected = false

    init {
        initView()
    }

    private fun initView()
    {
        View.inflate(context, R.layout.custom_view_social_filter_drawer_item, this).apply {
            mainLayout= findViewById(R.id.view_socialFilterDrawerItem_mainLayout)
            textView= findViewById(R.id.view_socialFilterDrawerItem_txt)
        }

        // selected is false at construction, so every item starts transparent with white text.
        setCustomSelect(selected)
    }

    fun setCustomSelect(select: Boolean)
    {
        selected = select

        mainLayout?.apply {
            // Only a positive custom resource id replaces the generic selected background;
            // unselected items are always transparent.
            setBackgroundResource(if(select) { if(selectedBackgroundResource>0) selectedBackgroundResource else R.drawable.background_social_filter_drawer_item_selected }  else android.R.color.transparent)
        }

        textView?.apply {
            setTextColor(ContextCompat.getColor(context, if(select) R.color.colorPrimary else android.R.color.white))
        }
    }
}
