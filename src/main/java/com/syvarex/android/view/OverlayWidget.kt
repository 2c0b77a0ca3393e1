/*
 * A ConstraintLayout that lays a progress spinner or an error panel over its own children. All
 * overlay views are created lazily. The first showProgress adds a white background view and then a
 * progress bar, and later calls only toggle their visibility. The first showError inflates the
 * error panel, and later calls only make it visible again. Each added view gets a generated id, is
 * appended as the last child so it draws on top, and is pinned to all four edges of this widget. A
 * click on the error panel calls whatever onRetryClicked holds at that moment.
 */
package com.syvarex.android.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.util.allApiGenerateViewId
import com.syvarex.android.util.toGone
import com.syvarex.android.util.toVisible
import me.zhanghai.android.materialprogressbar.IndeterminateCircularProgressDrawable
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class OverlayWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    private var overlayBackground: View? = null
    private var progressBar: MaterialProgressBar? = null
    private var errorView: View? = null
    private var errorText: TextView? = null
    private var retryAction: (() -> Unit)? = null
    /**
     * The panel's click listener reads this property at click time, so a callback set after the
     * panel exists still takes effect.
     */
    var onRetryClicked: (() -> Unit)?
        get() = retryAction
        set(value) {
            retryAction = value
        }

    /**
     * The background is added before the progress bar, so the bar draws above it and both cover
     * the earlier children.
     */
    private fun addOverlayBackground() {
        val constraints = ConstraintSet()
        overlayBackground = View(context).apply {
            setBackgroundColor(Color.parseColor("#FFFFFF"))
            id = allApiGenerateViewId(this)!!
        }
        addView(overlayBackground,childCount)
        // Cloning first captures the constraints already in the layout, so applyTo keeps the other
        // children's constraints while adding the new ones.
        constraints.clone(this)
        constraints.apply {
            // A size of 0 means match-constraint, so together with the four edge connections the
            // view stretches over the whole widget.
            constrainWidth(overlayBackground!!.id, 0)
            constrainHeight(overlayBackground!!.id, 0)
            connect(overlayBackground!!.id, TOP, this@OverlayWidget.id, TOP, 0)
            connect(overlayBackground!!.id, RIGHT, this@OverlayWidget.id, RIGHT, 0)
            connect(overlayBackground!!.id, LEFT, this@OverlayWidget.id, LEFT, 0)
            connect(overlayBackground!!.id, BOTTOM, this@OverlayWidget.id, BOTTOM, 0)
        }
        constraints.applyTo(this)
    }

    /**
     * Hides the progress and error views
     */
    fun hideAll() {
        this.hideProgress()
        this.hideError()
    }

    /**
     * The error panel is only hidden, never removed, so showError can reuse it.
     */
    fun hideError() {
        errorView?.let {
            it.toGone()
        }
    }

    fun hideProgress() {
        // The white background is hidden together with the bar, because both belong to the
        // progress state.
        overlayBackground?.visibility = View.GONE
        progressBar?.visibility = View.GONE
    }

    private fun addErrorView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With a null root, the inflater drops the XML root's layout_ attributes, so the
        // ConstraintSet below sets the panel's size.
        errorView = inflater.inflate(R.layout.overlay_widget_error, null).also { errorView ->
            errorView.setOnClickListener {
                onRetryClicked?.invoke()
            }
            val constraints = ConstraintSet()
            errorView.id = allApiGenerateViewId(errorView)!!
            addView(errorView, childCount)
            constraints.clone(this)
            constraints.apply {
                constrainWidth(errorView.id, 0)
                constrainHeight(errorView.id, 0)
                connect(errorView.id, TOP, this@OverlayWidget.id, TOP, 0)
                connect(errorView.id, RIGHT, this@OverlayWidget.id, RIGHT, 0)
                connect(errorView.id, LEFT, this@OverlayWidget.id, LEFT, 0)
                connect(errorView.id, BOTTOM, this@OverlayWidget.id, BOTTOM, 0)
            }
            constraints.applyTo(this)
        }
    }

    private fun addProgressBar() {
        val constraints = ConstraintSet()
        progressBar = MaterialProgressBar(context).apply {
            indeterminateDrawable = IndeterminateCircularProgressDrawable(context)
            progressTintList = ColorStateList.valueOf(context.resources.getColor(R.color.colorPrimary))
            // SRC_IN tints the spinner's pixels with colorPrimary and keeps their shape.
            progressTintMode = PorterDuff.Mode.SRC_IN
            setBackgroundColor(Color.parseColor("#FFFFFF"))
            id = allApiGenerateViewId(this)!!
        }
        addView(progressBar,childCount)
        constraints.clone(this)
        constraints.apply {
            // The bar uses match-constraint but is capped at 40dp on each side, and opposite edges
            // pull equally, so the spinner sits centered. For example, on a 300dp-wide widget the
            // bar stays 40dp wide in the middle.
            constrainMaxWidth(progressBar!!.id, MyApplication.convertDpToPixel(40F).toInt())
            constrainMaxHeight(progressBar!!.id, MyApplication.convertDpToPixel(40F).toInt())
            constrainWidth(progressBar!!.id, 0)
            constrainHeight(progressBar!!.id, 0)
            connect(progressBar!!.id,TOP,this@OverlayWidget.id,TOP,0)
            connect(progressBar!!.id,RIGHT,this@OverlayWidget.id,RIGHT,0)
            connect(progressBar!!.id,LEFT,this@OverlayWidget.id,LEFT,0)
            connect(progressBar!!.id,BOTTOM,this@OverlayWidget.id,BOTTOM,0)

        }
        constraints.applyTo(this)
    }

    fun showError(errorMessage: String?) {
        // Progress and error are exclusive states: the progress views are hidden before the panel
        // is shown or created.
        this.hideProgress()
        errorView?.let {
            it.toVisible()
        } ?: addErrorView()

        /**
         * Set error TextView text
         */
        if (errorText == null) {
            // The message view is looked up once, after the panel exists, and then cached.
            errorText = errorView?.findViewById(R.id.overlayWidget_error_txt)
        }
        errorText?.text = errorMessage
    }

    fun showProgress() {
        this.hideError()
        // A null progressBar means neither overlay view exists yet, since both are created
        // together here.
        if (progressBar == null) {
            addOverlayBackground()
            addProgressBar()
        } else {
            overlayBackground?.visibility = View.VISIBLE
            progressBar?.visibility = View.VISIBLE
        }
    }
}
