package nl.selvilin.ui.smartlook

import android.view.View

/**
 * The [SmartLookService] of flavours that record no sessions: there is nothing to mask.
 */
object NoopSmartLookManager : SmartLookService {
    override fun hideView(view: View) = Unit
}
