/*
 * Set as a TextView's transformation method, it adds link spans to the copy of the text that is
 * displayed. The view's own text stays without links.
 */
package nl.selvilin.ui.utilities

import android.graphics.Rect
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.method.TransformationMethod
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

/**
 * Shows web addresses, e-mail addresses and phone numbers in a text as tappable links.
 */
class LinkTransformationMethod : TransformationMethod {

    override fun getTransformation(source: CharSequence, view: View): CharSequence {
        val linked = SpannableString(source)
        Linkify.addLinks(linked, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        // Links only respond to taps while the TextView uses LinkMovementMethod. The check sets it
        // once instead of replacing it on every transformation.
        if (view is TextView && view.movementMethod !is LinkMovementMethod) {
            view.movementMethod = LinkMovementMethod.getInstance()
        }
        return linked
    }

    /**
     * Focus changes need no handling, because the links do not depend on focus.
     */
    override fun onFocusChanged(
        view: View,
        sourceText: CharSequence,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) = Unit
}
