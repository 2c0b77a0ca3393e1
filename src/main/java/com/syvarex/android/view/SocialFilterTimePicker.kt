/*
 * A compound hour-and-minute picker built from two NumberPicker widgets, which label hours and
 * ten-minute steps with the companion arrays. The three constructors chain to the last one, which
 * inflates the layout and applies the labels and typeface. setTime writes the picker positions,
 * and setOnTimeChangedListener installs one shared callback on both pickers that reads both
 * current positions and reports them as hour and minutes.
 */
package com.syvarex.android.view

import android.content.Context
import android.graphics.Typeface
import androidx.constraintlayout.widget.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import com.shawnlin.numberpicker.NumberPicker
import com.syvarex.android.R

class SocialFilterTimePicker : ConstraintLayout {

    var widget_socialFilterTimePicker_npMin: NumberPicker? = null
    var widget_socialFilterTimePicker_npHour: NumberPicker? = null
    private var mainLayout:ConstraintLayout?=null

    /**
     * The listener built in setOnTimeChangedListener always passes withDelay as true.
     */
    interface OnTimeChangedListener {
        fun onTimeChanged(hour:Int, min:Int, withDelay:Boolean)
    }


    constructor(context: Context) : this(context,null){

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0){
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        val layout = View.inflate(context, R.layout.custom_view_social_filter_time_picker, this)

        mainLayout=layout.findViewById(R.id.widget_socialFilterTimePicker_lytMain)
        widget_socialFilterTimePicker_npMin = layout.findViewById(R.id.widget_socialFilterTimePicker_npMin)
        widget_socialFilterTimePicker_npHour= layout.findViewById(R.id.widget_socialFilterTimePicker_npHour)

        widget_socialFilterTimePicker_npMin?.displayedValues = MIN_VALUES_STRING
        widget_socialFilterTimePicker_npHour?.displayedValues = HOUR_VALUES
        widget_socialFilterTimePicker_npMin?.typeface = Typeface.createFromAsset(context.assets,"iransansmobile.ttf")
        widget_socialFilterTimePicker_npHour?.typeface = Typeface.createFromAsset(context.assets,"iransansmobile.ttf")

    }

    fun setOnTimeChangedListener(onTimeChangedListener: OnTimeChangedListener) {
        // One listener serves both pickers and ignores its arguments, reading both pickers afresh,
        // so a change in either reports the full time; e.g. hour position 8 and minute position 4
        // report 8 and 40.
        val listener= NumberPicker.OnValueChangeListener { _, _, _ ->
            onTimeChangedListener.onTimeChanged(
                    widget_socialFilterTimePicker_npHour?.value ?: 0,
                    MIN_VALUES[widget_socialFilterTimePicker_npMin?.value ?: 0],
                    true
            )
        }
        widget_socialFilterTimePicker_npHour?.setOnValueChangedListener(listener)
        widget_socialFilterTimePicker_npMin?.setOnValueChangedListener(listener)
    }

    /**
     * Integer division drops the remainder: 35 becomes position 3, which MIN_VALUES maps back to
     * 30, so a later callback reports fewer minutes than were set.
     */
    fun setTime(hour:Int, min:Int) {
        // The hour is the picker position itself; HOUR_VALUES supplies 24 labels, one per
        // position.
        widget_socialFilterTimePicker_npHour?.value = hour
        // the minute picker moves in steps of ten minutes
        widget_socialFilterTimePicker_npMin?.value = min/10
    }

    companion object {
        /**
         * Maps each minute-picker position to its minutes; the index order must match
         * MIN_VALUES_STRING.
         */
        val MIN_VALUES = arrayOf(0, 10, 20, 30, 40, 50)
        val MIN_VALUES_STRING = arrayOf("۰۰", "۱۰", "۲۰", "۳۰", "۴۰", "۵۰")
        val HOUR_VALUES =
                arrayOf("۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹", "۱۰", "۱۱", "۱۲", "۱۳", "۱۴", "۱۵", "۱۶", "۱۷", "۱۸", "۱۹", "۲۰", "۲۱", "۲۲", "۲۳")
    }
}
