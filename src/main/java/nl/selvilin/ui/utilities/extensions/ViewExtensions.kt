package nl.selvilin.ui.utilities.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Shows the view when [condition] holds; otherwise hides it, keeping its space when
 * [invisibleInstead] is true.
 */
fun View.visibleIf(condition: Boolean, invisibleInstead: Boolean = false) {
    visibility = when {
        condition -> View.VISIBLE
        invisibleInstead -> View.INVISIBLE
        else -> View.GONE
    }
}

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
