package com.zenrelia.questionnaire.ui.util.extension

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.LayoutRes

/**
 * Inflates [layout] into [parent] (attached) and returns the parent's new content.
 */
fun inflateFrom(parent: ViewGroup, @LayoutRes layout: Int): View =
    LayoutInflater.from(parent.context).inflate(layout, parent, true)

fun EditText.placeCursorToEnd() {
    setSelection(text?.length ?: 0)
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Builds a view of this class through its (Context) constructor.
 */
fun <V : View> Class<V>.create(context: Context): V =
    getConstructor(Context::class.java).newInstance(context)
