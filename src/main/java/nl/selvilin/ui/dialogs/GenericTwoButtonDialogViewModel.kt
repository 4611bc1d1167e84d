package nl.selvilin.ui.dialogs

import nl.selvilin.analytics.PageTracker
import nl.selvilin.ui.base.BaseViewModel

/**
 * Tracks the page of the generic two-button dialog.
 */
class GenericTwoButtonDialogViewModel(
    private val pageTracker: PageTracker,
) : BaseViewModel(), PageTracker by pageTracker
