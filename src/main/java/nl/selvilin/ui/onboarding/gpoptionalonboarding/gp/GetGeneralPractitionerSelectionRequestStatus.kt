package nl.selvilin.ui.onboarding.gpoptionalonboarding.gp

import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.GpSelectionItem

/**
 * The state of loading one of the selection lists (centres, practices, practitioners, destinations).
 */
sealed class GetGeneralPractitionerSelectionRequestStatus {
    object Idle : GetGeneralPractitionerSelectionRequestStatus()
    object Loading : GetGeneralPractitionerSelectionRequestStatus()
    data class Success(val generalPracticeList: List<GpSelectionItem>) : GetGeneralPractitionerSelectionRequestStatus()
    data class Error(val error: Throwable) : GetGeneralPractitionerSelectionRequestStatus()
}
