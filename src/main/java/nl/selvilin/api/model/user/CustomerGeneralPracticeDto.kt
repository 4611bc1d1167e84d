package nl.selvilin.api.model.user

import androidx.annotation.Keep

/**
 * How the customer came to the service (sent as customerOnboardingDetails), with the chosen
 * practice, centre, practitioner or destination.
 */
@Keep
data class CustomerGeneralPracticeDto(
    val bsn: String? = null,
    val generalPracticeId: String? = null,
    val generalPracticeName: String? = null,
    val generalPracticeCenterId: String? = null,
    val generalPracticeCenterName: String? = null,
    val generalPractitionerId: String? = null,
    val generalPractitionerName: String? = null,
    val lastName: String? = null,
    val vacationDestinationName: String? = null,
    val ukrainianRefugeeDestinationName: String? = null,
    val ukrainianRefugeeDestinationId: String? = null,
    val entryType: CustomerEntryType? = null
)
