/*
 * Shows a row of rating numbers with a status line under them, and tracks the selected rate.
 * setSelectedRate stores the rate, resets every number to the grey default style, then colors the
 * trailing numbers with the palette entry for that rate. loadingForRateResult locks the numbers
 * and shows a progress bar with a send label. applyRate, reached through setSelectedRate or
 * failedRated, unlocks them again and turns the status text into a reset button whose click calls
 * resetRate. Child views are looked up by id on every call rather than cached.
 */
package com.syvarex.android.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.syvarex.android.R
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class SocialRate @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: kotlin.Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var mainLayout: LinearLayout
    /**
     * Palette indexed by rate, from 0 for no rate through 5. rateDrawables and roundBgDrawables
     * use the same indexing, so any rate passed to highlightNumbers must be in 0..5 or the array
     * access throws.
     */
    private val rateColors = intArrayOf(
        Color.parseColor("#89959B"),
        Color.parseColor("#C10914"),
        Color.parseColor("#FF7800"),
        Color.parseColor("#CDD614"),
        Color.parseColor("#5BA829"),
        Color.parseColor("#305D02")
    )
    private val rateDrawables = intArrayOf(
        R.drawable.svg_star_default,
        R.drawable.svg_star_one,
        R.drawable.svg_star_two,
        R.drawable.svg_star_three,
        R.drawable.svg_star_four,
        R.drawable.svg_star_five
    )
    private val roundBgDrawables = intArrayOf(
        R.drawable.drawable_rate_round_bg_default,
        R.drawable.drawable_rate_round_bg_one,
        R.drawable.drawable_rate_round_bg_two,
        R.drawable.drawable_rate_round_bg_three,
        R.drawable.drawable_rate_round_bg_four,
        R.drawable.drawable_rate_round_bg_five
    )
    /**
     * Holds the last rate passed to applyRate; resetRate sets it back to 0 and failedRated redraws
     * from it.
     */
    private var selectedRate: kotlin.Int = 0

    init {
        initViews()
    }

    fun setSelectedRate(selectedItemIndex: kotlin.Int) {
        val rateStateLayout = this.findViewById<LinearLayout>(R.id.rate_state_info_layout)
        rateStateLayout?.setVisibility(View.VISIBLE)
        applyRate(selectedItemIndex)
        // Clearing every style first matters: going from rate 4 to rate 2 would otherwise leave
        // the two numbers that fall out of range colored with the rate 4 style.
        resetNumberStyles()
        highlightNumbers(selectedItemIndex)
    }

    fun getSelectedRate(): kotlin.Int {
        return selectedRate
    }

    /**
     * Runs from the status text's click listener; it leaves the status text and the enabled state
     * of the numbers as they were.
     */
    private fun resetRate() {
        resetNumberStyles()
        val rateStateLayout = this.findViewById<LinearLayout>(R.id.rate_state_info_layout)
        rateStateLayout?.setVisibility(View.INVISIBLE)
        selectedRate = 0
    }

    /**
     * Disables taps on the numbers until applyRate re-enables them, and switches the status line
     * to a progress bar and a non-clickable send label with the failure icon hidden.
     */
    fun loadingForRateResult() {
        disableNumbers()
        val rateLoadingProgress = this.findViewById<MaterialProgressBar>(R.id.rate_loading_progress)
        rateLoadingProgress.setVisibility(View.VISIBLE)
        val rateLoadingTxt = this.findViewById<LocaleAwareTextView>(R.id.rate_loading_txt)
        rateLoadingTxt.setVisibility(View.VISIBLE)
        val rateFailedIv = this.findViewById<ImageView>(R.id.rate_failed_iv)
        rateFailedIv.setVisibility(View.GONE)
        this.findViewById<LocaleAwareTextView>(R.id.rate_loading_txt).setText(this.getResources().getString(R.string.send))
        this.findViewById<LocaleAwareTextView>(R.id.rate_loading_txt)
            .setTextColor(Color.BLACK)
        this.findViewById<LocaleAwareTextView>(R.id.rate_loading_txt).setClickable(false)
    }

    /**
     * Re-enables the numbers and turns the status text into a red, clickable reset control.
     */
    private fun applyRate(rate: kotlin.Int) {
        enableNumbers()
        this.selectedRate = rate
        val rateLoadingProgress = this.findViewById<MaterialProgressBar>(R.id.rate_loading_progress)
        rateLoadingProgress.setVisibility(View.INVISIBLE)
        val rateLoadingTxt = this.findViewById<LocaleAwareTextView>(R.id.rate_loading_txt)
        rateLoadingTxt.setVisibility(View.VISIBLE)
        this.findViewById<LocaleAwareTextView>(R.id.rate_loading_txt).setText(this.getContext().getString(R.string.reset_rate))
        this.findViewById<LocaleAwareTextView>(R.id.rate_loading_txt)
            .setTextColor(Color.RED)
        val rateFailedIv = this.findViewById<ImageView>(R.id.rate_failed_iv)
        rateFailedIv.setVisibility(View.GONE)
        this.findViewById<LocaleAwareTextView>(R.id.rate_loading_txt).setClickable(true)
        this.findViewById<LocaleAwareTextView>(R.id.rate_loading_txt)
            .setOnClickListener(View.OnClickListener { resetRate() })
    }

    /**
     * setSelectedRate re-applies the stored rate, which makes the status text a clickable reset
     * label. The later lines replace that label with the error text, show the failure icon and
     * make the text unclickable again, so the order of these steps decides what the user sees.
     */
    fun failedRated() {
        enableNumbers()
        setSelectedRate(selectedRate)
        val rateLoadingProgress = this.findViewById<MaterialProgressBar>(R.id.rate_loading_progress)
        rateLoadingProgress.setVisibility(View.INVISIBLE)
        val rateLoadingTxt = this.findViewById<LocaleAwareTextView>(R.id.rate_loading_txt)
        rateLoadingTxt.setText(this.getResources().getString(R.string.error))
        val rateFailedIv = this.findViewById<ImageView>(R.id.rate_failed_iv)
        rateFailedIv.setVisibility(View.VISIBLE)
        this.findViewById<LocaleAwareTextView>(R.id.rate_loading_txt).setClickable(false)
    }

    /**
     * Children that are not SocialRateNumber cast to null and are skipped; the container lookup
     * uses !!, so a missing container throws.
     */
    private fun disableNumbers() {
        val rateContainerLayout = this.findViewById<LinearLayout>(R.id.rate_container_layout)
        val rateItems: MutableList<SocialRateNumber?> = ArrayList<SocialRateNumber?>()
        for (i in 0 until rateContainerLayout!!.getChildCount()) {
            rateItems.add(rateContainerLayout.getChildAt(i) as? SocialRateNumber)
        }

        for (item in rateItems) {
            item?.setClickable(false)
        }
    }

    private fun enableNumbers() {
        val rateContainerLayout = this.findViewById<LinearLayout>(R.id.rate_container_layout)
        val rateItems: MutableList<SocialRateNumber?> = ArrayList<SocialRateNumber?>()
        for (i in 0 until rateContainerLayout!!.getChildCount()) {
            rateItems.add(rateContainerLayout.getChildAt(i) as? SocialRateNumber)
        }

        for (item in rateItems) {
            item?.setClickable(true)
        }
    }

    /**
     * Gives every number the default grey text, default star and default round background,
     * whatever the current rate.
     */
    private fun resetNumberStyles() {
        val rateContainerLayout = this.findViewById<LinearLayout>(R.id.rate_container_layout)
        for (i in 0 until rateContainerLayout!!.getChildCount()) {
            val item = rateContainerLayout.getChildAt(i) as? SocialRateNumber
            item?.setUpRateNumberAfterRate(
                Color.parseColor("#919191"),
                this.getContext().getResources().getDrawable(R.drawable.svg_star_default),
                this.getContext().getResources().getDrawable(R.drawable.drawable_rate_round_bg_default)
            )
        }
    }

    // Colors the last [index] numbers of the container with the style of the given rate
    private fun highlightNumbers(index: kotlin.Int) {
        val rateContainerLayout = this.findViewById<LinearLayout>(R.id.rate_container_layout)
        // With five numbers and index 3, startIndex is 2, so children 2, 3 and 4 take
        // rateColors[3] and the matching drawables; index 0 gives startIndex equal to the child
        // count and highlights nothing.
        val startIndex = (rateContainerLayout?.getChildCount() ?: 0) - index
        val rateItems: MutableList<SocialRateNumber?> = ArrayList<SocialRateNumber?>()
        for (i in startIndex until (rateContainerLayout?.getChildCount() ?: 0)) {
            rateItems.add(rateContainerLayout?.getChildAt(i) as? SocialRateNumber)
        }

        for (item in rateItems) {
            item?.setUpRateNumberAfterRate(
                rateColors[index],
                this.getContext().getResources().getDrawable(rateDrawables[index]),
                this.getContext().getResources().getDrawable(roundBgDrawables[index])
            )
        }
    }

    private fun initViews() {
        // Inflating with this view as the root attaches the layout as its child; a background
        // already set on this view is then copied onto the inner layout.
        mainLayout =
            inflate(getContext(), R.layout.custom_view_social_rate, this).findViewById<LinearLayout>(R.id.main_rate_layout)
        val background = this.getBackground()
        if (background != null) {
            mainLayout.setBackground(background)
        }
    }
}
