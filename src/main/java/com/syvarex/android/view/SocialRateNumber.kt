/*
 * Draws one rating number with a star icon over a round background and lets the owning view
 * restyle it. The constructor reads the number text and a touch-animation flag from XML
 * attributes, inflates the layout and creates a spring. When the flag is on, a touch listener sets
 * the spring's end value, and a listener registered only while the view is attached to the window
 * maps the spring's value to the inner layout's scale. customizeStyleForReview applies a compact
 * layout plus the palette entry for a given rate.
 */
package com.syvarex.android.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringSystem
import com.syvarex.android.MyApplication
import com.syvarex.android.R

class SocialRateNumber @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: kotlin.Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var rateTextView: TextView? = null
    private var rateIcon: ImageView? = null
    private var mainLayout: RelativeLayout? = null
    var rateNumber: CharSequence = ""
    private val springSystem: SpringSystem = SpringSystem.create()
    private var scaleSpring: Spring? = null
    private var touchAnimationEnabled: Boolean = true
    private val scaleListener: ScaleSpringListener = ScaleSpringListener()

    /**
     * touchAnimationEnabled must be read before initViews, which decides from it whether to
     * install the touch listener; a missing rate_number attribute makes the !! throw.
     */
    init {
        if (attrs != null) {
            val typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.SocialRateNumberStyle, 0, 0)
            rateNumber = typedArray.getString(R.styleable.SocialRateNumberStyle_rate_number)!!
            touchAnimationEnabled =
                typedArray.getBoolean(R.styleable.SocialRateNumberStyle_touch_animation, true)
            typedArray.recycle()
        }
        initViews()
    }

    private fun initViews() {
        val mainLayoutView =
            inflate(getContext(), R.layout.custom_view_social_rate_number, this)
        mainLayout = mainLayoutView.findViewById<RelativeLayout>(R.id.main_rate_number_layout)
        rateTextView = mainLayoutView.findViewById<TextView>(R.id.rate_number_txt)
        rateTextView?.text = rateNumber
        rateIcon = mainLayoutView.findViewById<ImageView>(R.id.rate_number_icon)
        val background = this.getBackground()
        if (background != null) {
            mainLayout?.setBackground(background)
        }

        scaleSpring = springSystem.createSpring()
        if (touchAnimationEnabled) {
            enableTouchAnimation()
        }
    }

    /**
     * If the text view was never found, the safe call yields null and toString returns the string
     * "null".
     */
    val rateText: kotlin.String
        get() = rateTextView?.getText().toString()

    fun setUpRateNumberAfterRate(
        color: kotlin.Int,
        iconDrawable: Drawable,
        backgroundDrawable: Drawable
    ) {
        rateTextView?.setTextColor(color)
        rateIcon?.setImageDrawable(iconDrawable)
        mainLayout?.background = backgroundDrawable
    }

    /**
     * A press targets a spring value of 0.5 only when the view is clickable or long-clickable, so
     * numbers disabled with setClickable(false) do not shrink; release and cancel return it to 0.
     * Returning false leaves the event to normal click handling.
     */
    private fun enableTouchAnimation() {
        setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): kotlin.Boolean {
                when (event!!.getAction()) {
                    MotionEvent.ACTION_DOWN -> if (v?.isClickable == true || v?.isLongClickable == true) scaleSpring?.endValue = 0.5
                    MotionEvent.ACTION_CANCEL -> scaleSpring?.endValue = 0.0
                    MotionEvent.ACTION_UP -> scaleSpring?.endValue = 0.0
                    else -> kotlin.Unit
                }
                return false
            }
        })
    }

    /**
     * Pairs with onDetachedFromWindow so the spring drives the scale only while the view is
     * attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (touchAnimationEnabled) {
            scaleSpring?.addListener(scaleListener)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (touchAnimationEnabled) {
            scaleSpring?.removeListener(scaleListener)
        }
    }

    private inner class ScaleSpringListener : SimpleSpringListener() {
        override fun onSpringUpdate(spring: Spring?) {
            // Maps the spring value to scale: 0 gives 1.0 and the pressed target 0.5 gives 0.75.
            val tapScale = 1f - (spring?.currentValue ?: 0.0) * 0.5f
            mainLayout?.scaleX = tapScale.toFloat()
            mainLayout?.scaleY = tapScale.toFloat()
        }
    }

    /**
     * rate must be in 0..5, the size of each palette array. The layout switches to wrap_content
     * with 5 dp horizontal padding and 10 sp text showing the rate digit.
     */
    fun customizeStyleForReview(rate: kotlin.Int) {
        this.mainLayout?.layoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        this.mainLayout?.setPadding(MyApplication.convertDpToPixel(5f).toInt(), 0, MyApplication.convertDpToPixel(5f).toInt(), 0)
        this.rateTextView?.setTextSize(10f)
        this.rateTextView?.setText(rate.toString())
        val textColor = rateColors[rate]
        val iconDrawable = ContextCompat.getDrawable(getContext(), rateDrawables[rate])
        val mainLayoutBg = ContextCompat.getDrawable(getContext(), roundBgDrawables[rate])
        setUpRateNumberAfterRate(textColor, iconDrawable!!, mainLayoutBg!!)
    }

    /**
     * These arrays are initialized after the init block runs, so initViews and anything it calls
     * must not read them.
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
}
