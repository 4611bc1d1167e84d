package nl.selvilin.uiextra

import android.view.View
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.ui.smartlook.SmartLookService

/**
 * The [SmartLookService] for flavours that record sessions with Smartlook, configured by
 * [UiConfigProvider.smartLookProjectKey]. The Smartlook SDK is not part of this build, so no session
 * is recorded and there is nothing to hide views from.
 */
class SmartLookManager(private val uiConfigProvider: UiConfigProvider) : SmartLookService {

    override fun hideView(view: View) = Unit
}
