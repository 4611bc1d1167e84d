package nl.selvilin.ui.utilities

import android.content.res.Resources

/**
 * This many dp in pixels on the device's screen.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
