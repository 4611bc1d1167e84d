/*
 * Holds the reported-person choice as a StateFlow that starts at null, and forwards PageTracker
 * calls, such as the fragment's trackPage, to the injected tracker.
 */
package nl.selvilin.ui.reporting.selectregistertype

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import nl.selvilin.analytics.PageName
import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.analytics.AnalyticsEvent
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.ui.base.BaseViewModel

class SelectReportedPersonViewModel(
    private val pageTracker: PageTracker,
) : BaseViewModel(), PageTracker by pageTracker {

    private val selectedReportTypeMutable = MutableStateFlow<ReportPersonType?>(null)
    val selectedReportType: StateFlow<ReportPersonType?> = selectedReportTypeMutable

    fun setSelectedUserType(type: ReportPersonType) {
        // Setting the same type again emits nothing new, since StateFlow skips values equal to the
        // current one.
        selectedReportTypeMutable.value = type
    }
}
