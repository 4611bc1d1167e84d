package nl.selvilin.selftest.selftest.confirmrestart

import nl.selvilin.analytics.PageTracker
import nl.selvilin.ui.base.BaseViewModel

/**
 * Only tracks the confirm dialog's events.
 */
class SelfTestConfirmViewModel(
    private val pageTracker: PageTracker,
) : BaseViewModel(), PageTracker by pageTracker
