// Stand-in for com.github.chrisbanes.photoview.PhotoView (com.github.chrisbanes:PhotoView, served only by
// JitPack, not by the registry): an ImageView that zooms with a pinch (1x to 3x) and resets on a double tap.
package com.github.chrisbanes.photoview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Scales the whole view, unlike the library, which zooms the drawable by an image matrix, also
 * pans, and steps double taps through three zoom levels; here a double tap always resets to 1x.
 */
class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The current zoom factor, between [minimumScale] and [maximumScale].
     */
    var scale: Float = MIN_SCALE
        private set

    val minimumScale: Float get() = MIN_SCALE
    val maximumScale: Float get() = MAX_SCALE

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            setScale(scale * detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            setScale(MIN_SCALE, width / 2f, height / 2f)
            return true
        }
    })

    fun setScale(scale: Float, focusX: Float, focusY: Float) {
        this.scale = scale.coerceIn(MIN_SCALE, MAX_SCALE)
        pivotX = focusX
        pivotY = focusY
        scaleX = this.scale
        scaleY = this.scale
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        tapDetector.onTouchEvent(event)
        return true
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 3f
    }
}
