package nl.selvilin.ui.smartlook

import android.view.View

/**
 * The session recorder: views handed to [hideView] (personal data) are masked in recordings.
 */
interface SmartLookService {
    fun hideView(view: View)
}
