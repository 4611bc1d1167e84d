package nl.selvilin.ui.utilities.extensions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Size
import android.view.Window

import androidx.fragment.app.DialogFragment

/**
 * Lets the dialog's own layout draw its background and leaves out the window title.
 */
fun DialogFragment.initDialogWindow() {
    dialog?.window?.apply {
        requestFeature(Window.FEATURE_NO_TITLE)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

/**
 * Sizes the dialog window: [size] gets the screen's width and height in pixels and returns the
 * window's size (pixels or a LayoutParams constant).
 */
fun DialogFragment.setSize(size: (screenWidth: Int, screenHeight: Int) -> Size) {
    val metrics = resources.displayMetrics
    val windowSize = size(metrics.widthPixels, metrics.heightPixels)
    dialog?.window?.setLayout(windowSize.width, windowSize.height)
}
