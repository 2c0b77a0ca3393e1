/*
 * Draws a follow button in one of two forms: a wide form showing the follow label, or a narrow
 * form, as wide as the height dimension, showing a check mark. Callers use setFollowState, which
 * stores the state and then either applies it at once or animates the width between two dimension
 * resources. The animator listeners set and clear the shared isAnimating flag. While that flag is
 * set, both instant updates and queued animators re-post themselves to the view's message queue
 * instead of running. Each deferred step re-checks follow, so a step made stale by a newer call is
 * dropped.
 */
package com.syvarex.android.social.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import com.syvarex.android.R
import com.syvarex.android.util.toInvisible
import com.syvarex.android.util.toVisible
import kotlinx.android.synthetic.main.custom_view_follow.view.*
import timber.log.Timber

class SocialFollowWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * True from an animator's start callback to its end callback; deferred steps keep re-posting
     * while it is set.
     */
    var isAnimating = false
    private val animationDuration = 300L
    /**
     * Holds the last requested state; it stays null until the first non-null setFollowState call,
     * and every deferred step compares against it.
     */
    var follow: Boolean? = null

    init {
        View.inflate(context, R.layout.custom_view_follow, this)
    }

    /**
     * Null input and repeats of the current state are ignored, so calling this twice with true
     * gives one update and at most one animation.
     */
    fun setFollowState(follow: Boolean?, animate: Boolean) {
        if(follow != null) {
            if (this.follow == follow)
                return

            this.follow = follow

            if (!animate) {
                applyFollowState()
            } else {
                animateFollowState()
            }
        } else {
            Timber.e("follow is null")
        }
    }

    /**
     * Each show method is passed the state it expects, so its guard passes now, and it drops the
     * update if follow changes before a re-posted retry runs.
     */
    private fun applyFollowState() {
        if (follow != null) {
            if (follow!!)
                showFollowedState(true)
            else
                showUnfollowedState(false)
        }
    }

    private fun showUnfollowedState(state: Boolean) {
        if (follow != state)
            return

        // While an animator is changing the width, the instant update waits for a later
        // message-loop pass so the two do not write the width against each other.
        if (!isAnimating) {
            // The expanded width leaves room for the follow label.
            this.setLayoutWidth(context.resources.getDimension(R.dimen.widget_follow_expand_width).toInt())
            view_follow_txt.text = context.getString(R.string.social_follow)
            view_follow_txt.toVisible()
            view_follow_imgCheck.toInvisible()


        } else {
            post { showUnfollowedState(state) }
        }
    }

    private fun showFollowedState(state: Boolean) {
        if (follow != state)
            return

        if (!isAnimating) {
            // Setting the width to the height dimension shrinks the widget to fit only the check
            // mark.
            this.setLayoutWidth(context.resources.getDimension(R.dimen.widget_follow_height).toInt())
            view_follow_txt.toInvisible()
            view_follow_imgCheck.toVisible()


        } else {
            post { showFollowedState(state) }
        }
    }

    /**
     * Following shrinks the widget from the expanded width to the height dimension and shows the
     * check only at the end. Unfollowing grows it the other way and shows the label only at the
     * end, so neither is drawn at an in-between width.
     */
    private fun animateFollowState() {
        if (follow != null) {
            if(follow!!){
                val anim = ValueAnimator.ofInt(context.resources.getDimension(R.dimen.widget_follow_expand_width).toInt(),
                    context.resources.getDimension(R.dimen.widget_follow_height).toInt())
                anim.addUpdateListener {
                    // ofInt produces Int values, so the cast holds; every frame resizes the widget
                    // through setLayoutWidth.
                    val value = anim.animatedValue as Int
                    setLayoutWidth(value)
                }
                anim.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {

                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        isAnimating = false
                        view_follow_imgCheck.toVisible()
                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationStart(animation: Animator?) {
                        // The flag is set only here, so it stays false while this animator is
                        // still waiting in startAnimatorWhenReady.
                        isAnimating = true
                        view_follow_txt.toInvisible()
                    }

                })
                anim.duration = animationDuration
                startAnimatorWhenReady(anim,follow!!)
            } else {
                val anim = ValueAnimator.ofInt(context.resources.getDimension(R.dimen.widget_follow_height).toInt(),
                    context.resources.getDimension(R.dimen.widget_follow_expand_width).toInt())
                anim.addUpdateListener {
                    val value = anim.animatedValue as Int
                    setLayoutWidth(value)
                }
                anim.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {

                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        isAnimating = false
                        view_follow_txt.text = context.getString(R.string.social_follow)
                        view_follow_txt.toVisible()
                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationStart(animation: Animator?) {
                        isAnimating = true
                        view_follow_imgCheck.toInvisible()
                    }

                })
                anim.duration = animationDuration
                startAnimatorWhenReady(anim, follow!!)
            }
        }
    }

    // Waits until any running animation has finished before starting the next one
    private fun startAnimatorWhenReady(anim: ValueAnimator, state: Boolean) {
        // If follow changed before this animator could start, the animator is discarded and the
        // newer call's animator runs instead.
        if(follow != state)
            return

        if (!isAnimating) {
            anim.start()
        } else {
            post { startAnimatorWhenReady(anim, state) }
        }
    }

    /**
     * Assigning layoutParams back, rather than only changing its width, makes the view request a
     * new layout so the new width is drawn.
     */
    private fun setLayoutWidth(width: Int) {
        val layoutParams = this.layoutParams
        layoutParams.width = width
        this.layoutParams = layoutParams
    }
}
