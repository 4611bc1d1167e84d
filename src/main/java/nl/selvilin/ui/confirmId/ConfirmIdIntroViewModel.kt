package nl.selvilin.ui.confirmId

import nl.selvilin.analytics.PageTracker
import nl.selvilin.ui.base.BaseViewModel

/**
 * The identity check's explanation screen only tracks its page and link events.
 */
class ConfirmIdIntroViewModel(
    private val pageTracker: PageTracker
) : BaseViewModel(), PageTracker by pageTracker
