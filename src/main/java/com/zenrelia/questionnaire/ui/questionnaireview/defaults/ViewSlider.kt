package com.zenrelia.questionnaire.ui.questionnaireview.defaults

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.zenrelia.questionnaire.domain.orchestrator.ChangeDirection

/**
 * This class contains the logic to show [View]s in this view using nice transition animations
 * that are triggered when changing the step.
 *
 * This class is opinionated as it relies on the fact that when changing the index you want the
 * view to step in from the right side or from the left side with a "slide" animation. If [showView]
 * is called with a new [View] it will replace the old [View] instance by:
 *
 * 1. Adding the new [View] next to the old one in this layout
 * 2. Animating both from the provided side, so the new [View] steps in from the right side or
 *    from the left side.
 * 3. Removing the old [View] from this layout when the animation ends or is cancelled.
 */
class ViewSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Show [newView] as a transitioned replacement of the currently attached [View], if any. The
     * currently attached view will be detached from this [ViewSlider] and should be recycled.
     *
     * @param newView: It will replace the currently showing [View] if any.
     * @param direction: Indicates from which side the [newView] will step in
     * ([ChangeDirection.FORWARD] from the right side, [ChangeDirection.BACKWARD] from the left side,
     * [ChangeDirection.NONE] without animation).
     */
    fun showView(newView: View, direction: ChangeDirection) {
        // Cancelling the previous slide fires its cancel listener, which removes the old outgoing
        // view, so child 0 below is always the view shown last.
        animators.cancel()

        // On the first call there is nothing to slide away from, so the direction is ignored.
        val currentView = getChildAt(0)
        if (currentView == null) {
            showWithNoAnimation(newView)
            return
        }

        when (direction) {
            ChangeDirection.NONE -> showWithNoAnimation(newView)
            ChangeDirection.FORWARD -> animateFromSide(newView, currentView, Side.RIGHT)
            ChangeDirection.BACKWARD -> animateFromSide(newView, currentView, Side.LEFT)
            else -> Unit
        }
    }

    enum class Side {
        LEFT, RIGHT
    }

    private val animators = ViewPropertyAnimatorGroup()

    fun animateFromSide(newView: View, currentView: View, side: Side) {
        // Example: width 1080 and RIGHT puts newView at 1080; both views then move by -1080, so
        // the old one ends at -1080 and the new one at 0.
        val width = width.toFloat()

        val direction = when (side) {
            Side.LEFT -> -1
            Side.RIGHT -> 1
        }

        // Offset newView so it is completely off-screen depending on the side.
        // newView is added before the animation starts
        newView.translationX = width * direction
        // Added after the current view, so it becomes child 0 once that view is removed.
        addView(newView)

        val interpolator = AccelerateDecelerateInterpolator()

        // Start the animation for the currentView
        val currentViewAnimator = currentView.animate().apply {
            translationXBy(-width * direction)
            // Only the outgoing view gets a listener; the incoming view stays attached at
            // translation 0.
            setListener(RemoveViewWhenAnimatorEndListener(currentView, this@ViewSlider))
            setInterpolator(interpolator)
            duration = 400
        }

        // Start the animation for the newView
        val newViewAnimator = newView.animate().apply {
            translationXBy(-width * direction)
            setInterpolator(interpolator)
            duration = 400
        }

        // Kept so the next showView call can cancel both animators before reading child 0.
        animators.add(currentViewAnimator, newViewAnimator)
    }

    fun showWithNoAnimation(newView: View) {
        // Removes every child, including a view still mid-slide.
        removeAllViews()
        addView(newView)
    }

    private class ViewPropertyAnimatorGroup {
        private val runningAnimators = mutableListOf<ViewPropertyAnimator>()
        fun cancel() {
            runningAnimators.forEach { it.cancel() }
            runningAnimators.clear()
        }
        fun add(vararg animators: ViewPropertyAnimator) {
            runningAnimators.addAll(animators)
        }
    }

    class RemoveViewWhenAnimatorEndListener(
        private val view: View,
        private val parent: ViewGroup
    ): Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator?) = Unit
        /**
         * Removing on both end and cancel means an interrupted slide never leaves the outgoing
         * view attached.
         */
        override fun onAnimationEnd(animator: Animator?) { parent.removeView(view) }
        override fun onAnimationCancel(animator: Animator?) { parent.removeView(view) }
        override fun onAnimationStart(animator: Animator?) = Unit
    }

    companion object
}
