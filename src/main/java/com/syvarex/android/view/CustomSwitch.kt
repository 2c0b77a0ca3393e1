/*
 * A two-option switch that inflates a layout into this ConstraintLayout, changes a boolean value
 * by drag or tap, and calls a listener when that value changes. Callers pass a Config to
 * setConfig, which stores the value, inflates the layout and wires the listeners. Before that, no
 * child views exist and the view-updating calls do nothing. Above KITKAT, a MotionLayout's
 * progress follows the finger and snaps to its start or end; older devices get click-only halves
 * and move a guideline instead. updateState is the one place that restyles images and texts and
 * moves the thumb for a given value.
 */
package com.syvarex.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.syvarex.android.R

class CustomSwitch : ConstraintLayout {
    /**
     * Every constructor fills this with defaultConfig and setConfig replaces it. Texts and images
     * are read from it whenever the views are wired or restyled.
     */
    private lateinit var config: Config
    private var listener: OnCheckedChangeListener? = null
    /**
     * Current checked state. setValue changes it and notifies the listener,
     * setCheckedWithoutNotifyingListeners changes it silently, and setConfig copies Config.checked
     * into it.
     */
    private var value = false
    /**
     * Time and x of the last ACTION_DOWN on the track; the up handler uses both to decide whether
     * the gesture was a tap. When a drag crosses the middle, lastTouchTime is set to zero, so any
     * later up is too late to count as a tap.
     */
    private var lastTouchTime: Long = 0
    private var lastTouchX = 0f
    /**
     * Child views looked up by initViews; they stay null until it runs, which is why they are
     * checked before use.
     */
    private var leftOptionView: LocaleAwareTextView? = null
    private var rightOptionView: LocaleAwareTextView? = null
    private var trackView: View? = null
    private var viewTrackLeft: View? = null
    private var viewTrackRight: View? = null
    private var guideLeft: Guideline? = null
    private var guideRight: Guideline? = null
    private var thumbImage: ImageView? = null
    private var backgroundImage: ImageView? = null
    private var switchMotion: ConstraintLayout? = null
    /**
     * Mirrors the enabled flag; when false, both touch overrides swallow every event, so neither
     * drags nor clicks on the halves reach the children.
     */
    private var touchEnabled = true
    /**
     * Horizontal fraction for the guidelines. It starts at 0.33, and onLayout replaces it once the
     * view is laid out. When there is no MotionLayout, updateState puts guideLeft at this value
     * when off and at 1 minus it when on, so 0.33 and 0.67 before layout.
     */
    private var guidePercent = 0.33f

    constructor(context: Context) : super(context) {
        config = Config.defaultConfig(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        config = Config.defaultConfig(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        config = Config.defaultConfig(context)
    }

    /**
     * The single path for changes that notify. Assigning the current value returns at once, so the
     * listener sees only real changes: calling setValue(true) twice calls onChange(true) once. It
     * does not touch the views; every caller follows it with updateState.
     */
    private fun setValue(value: Boolean) {
        if (value == this.value) return
        this.value = value
        if (listener != null) {
            listener!!.onChange(value)
        }
    }

    fun getValue(): Boolean {
        return value
    }

    /**
     * Wires the MotionLayout track; initViews runs it above KITKAT. The finger drives the
     * transition directly, short taps are detected, and lifting the finger snaps the thumb to the
     * nearest end. The final updateState makes the views match the current value right after
     * inflation.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupListeners() {
        if (leftOptionView != null) {
            leftOptionView!!.text = config.leftOptionText
        }
        if (rightOptionView != null) {
            rightOptionView!!.text = config.rightOptionText
        }
        if (trackView != null) {
            trackView!!.setOnTouchListener(object : OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    // Middle of the track in its own coordinates; event.x is also relative to v,
                    // so both are compared in the same space.
                    val centerPoint = v.width.toFloat() / 2
                    // The down event does not return here. It falls through to the drag code
                    // below, so pressing a half already moves the switch toward that half.
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        lastTouchTime = System.currentTimeMillis()
                        lastTouchX = event.x
                    }
                    if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                        // a short tap that starts and ends on the same half toggles the switch;
                        // a cancelled gesture is no tap
                        if (event.action == MotionEvent.ACTION_UP && System.currentTimeMillis() - lastTouchTime < 150) {
                            // A positive product means both x values lie on the same side of the
                            // centre. With width 300 (centre 150), down at 40 and up at 60 gives
                            // 110 × 90 > 0, which toggles; down at 40 and up at 200 gives 110 ×
                            // −50 < 0, which does not.
                            if ((centerPoint - lastTouchX) * (centerPoint - event.x) > 0) {
                                setValue(!value)
                            }
                        }
                        // Snaps to the start or end for the final value whether or not the gesture
                        // was a tap, so the thumb never rests mid-track.
                        updateState(value, true)
                        return true
                    }
                    // Finger position as a fraction of the track width, used directly as the
                    // MotionLayout progress; with width 300, x = 225 gives 0.75.
                    val ratio = event.x / v.width
                    (switchMotion as MotionLayout?)!!.progress = ratio
                    // Once the finger has picked a side, the later up must not toggle again; a
                    // zero time pushes the elapsed time far above 150 ms. Trace with the switch
                    // off: a down at ratio 0.8 zeroes the time and turns the switch on, so the up
                    // only snaps. A down at 0.2 keeps the time, and a quick up on that same half
                    // toggles the switch on.
                    if (value != ratio > 0.5) {
                        lastTouchTime = 0
                    }
                    // While dragging, the value follows the side under the finger, and exactly 0.5
                    // counts as off. False is passed so that no transition overrides the progress
                    // just set.
                    setValue(ratio > 0.5)
                    updateState(value, false)
                    return true
                }
            })
        }
        // Both halves also toggle on click, and each handler flips the value whichever half was
        // clicked.
        if (viewTrackRight != null) {
            viewTrackRight!!.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    setValue(!value)
                    updateState(value, true)
                }
            })
        }
        if (viewTrackLeft != null) {
            viewTrackLeft!!.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    setValue(!value)
                    updateState(value, true)
                }
            })
        }
        updateState(value, true)
    }

    /**
     * Inflates one of two layouts into this view and looks up its parts. With this as root,
     * inflate returns this view, so the lookups search the whole switch. Each call attaches
     * another inflated copy, and findViewById returns the first match.
     */
    fun initViews() {
        // Above KITKAT, the layout whose switchMotion is cast to MotionLayout is paired with
        // setupListeners; otherwise the other layout gets the click-only setup. The two version
        // checks must stay in step.
        val v: View = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            inflate(context, R.layout.custom_switch, this)
        } else {
            inflate(context, R.layout.custom_switch_v19, this)
        }
        leftOptionView = v.findViewById(R.id.txtLeftOption)
        rightOptionView = v.findViewById(R.id.txtRightOption)
        trackView = v.findViewById(R.id.viewTrack)
        viewTrackLeft = v.findViewById(R.id.viewTrackLeft)
        viewTrackRight = v.findViewById(R.id.viewTrackRight)
        guideLeft = v.findViewById(R.id.guideLeft)
        guideRight = v.findViewById(R.id.guideRight)
        thumbImage = v.findViewById(R.id.switchThumb)
        backgroundImage = v.findViewById(R.id.switchBackground)
        switchMotion = v.findViewById(R.id.switchMotion)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            setupListeners()
        } else {
            setupListenersLegacy()
        }
    }

    /**
     * Click-only setup: the same texts and half-click handlers as setupListeners, but no track
     * touch listener, so the switch cannot be dragged.
     */
    fun setupListenersLegacy() {
        if (leftOptionView != null) {
            leftOptionView!!.text = config.leftOptionText
        }
        if (rightOptionView != null) {
            rightOptionView!!.text = config.rightOptionText
        }
        if (viewTrackRight != null) {
            viewTrackRight!!.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    setValue(!value)
                    updateState(value, true)
                }
            })
        }
        if (viewTrackLeft != null) {
            viewTrackLeft!!.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View) {
                    setValue(!value)
                    updateState(value, true)
                }
            })
        }
        updateState(value, true)
    }

    /**
     * Restyles the switch for isOn and, when isBinaryTransition is true, moves the thumb to the
     * matching end. On means selected background and thumb images, the left text in
     * selectedTextColor and the right text in textColor; off swaps these. Drag updates pass false
     * so that the finger keeps control of the progress.
     */
    fun updateState(isOn: Boolean, isBinaryTransition: Boolean) {
        if (isOn) {
            if (backgroundImage != null) {
                backgroundImage!!.setImageResource(config.selectedLayoutBackground)
            }
            if (thumbImage != null) {
                thumbImage!!.setImageResource(config.selectedThumbBackground)
            }
            if (rightOptionView != null) {
                rightOptionView!!.setTextColor(config.textColor)
            }
            if (leftOptionView != null) {
                leftOptionView!!.setTextColor(config.selectedTextColor)
            }
            // A MotionLayout animates to its end state; any other container moves guideLeft
            // instead, to 1 − guidePercent, which is 0.833 for a 300 × 100 switch.
            if (isBinaryTransition) {
                if (switchMotion is MotionLayout) {
                    (switchMotion as MotionLayout).transitionToEnd()
                } else if (switchMotion != null) {
                    if (guideLeft != null) {
                        guideLeft!!.setGuidelinePercent(1 - guidePercent)
                    }
                }
            }
        } else {
            if (backgroundImage != null) {
                backgroundImage!!.setImageResource(config.layoutBackground)
            }
            if (thumbImage != null) {
                thumbImage!!.setImageResource(config.thumbBackground)
            }
            if (rightOptionView != null) {
                rightOptionView!!.setTextColor(config.selectedTextColor)
            }
            if (leftOptionView != null) {
                leftOptionView!!.setTextColor(config.textColor)
            }
            if (isBinaryTransition) {
                if (switchMotion is MotionLayout) {
                    (switchMotion as MotionLayout).transitionToStart()
                } else if (switchMotion != null) {
                    if (guideLeft != null) {
                        guideLeft!!.setGuidelinePercent(guidePercent)
                    }
                }
            }
        }
    }

    /**
     * When disabled, intercepting every event keeps it from the children, and onTouchEvent below
     * then consumes it, so the track and the halves get nothing.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (!touchEnabled) {
            true
        } else super.onInterceptTouchEvent(ev)
    }

    /**
     * Recomputes guidePercent only when position or size changed. With a MotionLayout, both
     * guidelines are set symmetrically at once; otherwise the value is only used the next time
     * updateState runs with a transition.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // Half the height divided by the width. A 300 x 100 switch gives 100 / 2 / 300 ≈ 0.167.
            guidePercent = height.toFloat() / 2 / width
            if (switchMotion is MotionLayout) {
                if (guideLeft != null) guideLeft!!.setGuidelinePercent(guidePercent)
                if (guideRight != null) guideRight!!.setGuidelinePercent(1 - guidePercent)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (!touchEnabled) {
            true
        } else super.onTouchEvent(event)
    }

    /**
     * Notifies the listener only if the value changes, but always reapplies the look and snaps the
     * thumb.
     */
    fun setChecked(checked: Boolean) {
        setValue(checked)
        updateState(value, true)
    }

    /**
     * Same as setChecked, but assigns the field directly so the listener is never called.
     */
    fun setCheckedWithoutNotifyingListeners(checked: Boolean) {
        value = checked
        updateState(value, true)
    }

    /**
     * Takes the config's checked flag without calling the listener, then inflates and wires the
     * views. Nothing is inflated until this is called.
     */
    fun setConfig(config: Config) {
        this.config = config
        value = config.checked
        initViews()
    }

    /**
     * Keeps touchEnabled in step with the enabled flag. Disabling does not change the value, and
     * setChecked and toggle still work.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        touchEnabled = enabled
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: OnCheckedChangeListener) {
        listener = onCheckedChangeListener
    }

    /**
     * Flips the value from code; the listener is always called, because the value always changes.
     */
    fun toggle() {
        setValue(!value)
        updateState(value, true)
    }

    interface OnCheckedChangeListener {
        fun onChange(checked: Boolean)
    }

    /**
     * Fluent settings holder: create() starts empty, each with-method sets one field and returns
     * the same instance, and defaultConfig fills every field. setConfig reads checked once, and
     * the remaining fields are read whenever the views are wired or restyled.
     */
    class Config private constructor() {
        var leftOptionText: String? = null
        var rightOptionText: String? = null
        var checked = false

        /**
         * −1 means no drawable has been chosen; updateState passes these values straight to
         * setImageResource.
         */
        @DrawableRes
        var layoutBackground = -1

        @DrawableRes
        var selectedLayoutBackground = -1

        @DrawableRes
        var thumbBackground = -1

        @DrawableRes
        var selectedThumbBackground = -1

        /**
         * Passed straight to setTextColor, so the value is used as a color int. defaultConfig
         * supplies resolved colors (black and colorOrange), and 0 would be fully transparent.
         */
        @ColorRes
        var textColor = 0

        @ColorRes
        var selectedTextColor = 0
        fun withLeftOptionText(leftOptionText: String?): Config {
            this.leftOptionText = leftOptionText
            return this
        }

        fun withRightOptionText(rightOptionText: String?): Config {
            this.rightOptionText = rightOptionText
            return this
        }

        fun withChecked(checked: Boolean): Config {
            this.checked = checked
            return this
        }

        fun withTextColor(@ColorRes textColor: Int): Config {
            this.textColor = textColor
            return this
        }

        fun withSelectedTextColor(@ColorRes selectedTextColor: Int): Config {
            this.selectedTextColor = selectedTextColor
            return this
        }

        fun withLayoutBackground(@DrawableRes layoutBackground: Int): Config {
            this.layoutBackground = layoutBackground
            return this
        }

        fun withSelectedLayoutBackground(@DrawableRes selectedLayoutBackground: Int): Config {
            this.selectedLayoutBackground = selectedLayoutBackground
            return this
        }

        fun withThumbBackground(@DrawableRes thumbBackground: Int): Config {
            this.thumbBackground = thumbBackground
            return this
        }

        fun withSelectedThumbBackground(@DrawableRes selectedThumbBackground: Int): Config {
            this.selectedThumbBackground = selectedThumbBackground
            return this
        }

        companion object {
            /**
             * The only way to build one, since the constructor is private.
             */
            fun create(): Config {
                return Config()
            }

            /**
             * Starting config for every constructor: option texts from string resources, the same
             * drawables for both states, black text with colorOrange for the selected option, and
             * unchecked.
             */
            fun defaultConfig(context: Context): Config {
                return create()
                    .withLeftOptionText(context.getString(R.string.active))
                    .withRightOptionText(context.getString(R.string.deactivated))
                    .withLayoutBackground(R.drawable.order_confirmation_payment_type_bg)
                    .withSelectedLayoutBackground(R.drawable.order_confirmation_payment_type_bg)
                    .withThumbBackground(R.drawable.order_confirmation_payment_type_tumb)
                    .withSelectedThumbBackground(R.drawable.order_confirmation_payment_type_tumb)
                    .withSelectedTextColor(ContextCompat.getColor(context, R.color.colorOrange))
                    .withTextColor(Color.parseColor("#000000"))
                    .withChecked(false)
            }
        }
    }
}
