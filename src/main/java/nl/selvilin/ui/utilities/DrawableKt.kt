/*
 * Recolours a drawable according to its concrete type; any other type stays unchanged.
 */
package nl.selvilin.ui.utilities

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import androidx.annotation.ColorInt

fun Drawable.changeColor(@ColorInt color: Int, strokeWidth: Int) {
    when (this) {
        is ShapeDrawable -> paint.color = color
        is GradientDrawable -> this.mutate().let { (it as GradientDrawable).setStroke(strokeWidth, ColorStateList.valueOf(color)) }
        is ColorDrawable -> setColor(color)
    }

}
