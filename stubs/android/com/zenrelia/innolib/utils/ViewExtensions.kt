// Stand-in for com.zenrelia.innolib.utils view helpers (the maker's own library, not published anywhere):
// addTextChangedListener with one lambda, setAnimationListener with one lambda, setInvisible.
package com.zenrelia.innolib.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.widget.TextView

/**
 * Calls [afterTextChanged] after every change of the text. Returns the watcher so it can be removed.
 */
fun TextView.addTextChangedListener(afterTextChanged: (Editable?) -> Unit): TextWatcher {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) = afterTextChanged.invoke(s)
    }
    addTextChangedListener(watcher)
    return watcher
}

/**
 * Calls [onAnimationEnd] with the animation when it ends.
 */
fun Animation.setAnimationListener(onAnimationEnd: (Animation) -> Unit) {
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) = Unit
        override fun onAnimationRepeat(animation: Animation) = Unit
        override fun onAnimationEnd(animation: Animation) = onAnimationEnd.invoke(animation)
    })
}

/**
 * INVISIBLE keeps the view's space in the layout, unlike GONE.
 */
fun View.setInvisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}
