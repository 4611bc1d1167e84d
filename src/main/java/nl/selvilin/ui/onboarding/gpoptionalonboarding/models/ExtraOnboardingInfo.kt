package nl.selvilin.ui.onboarding.gpoptionalonboarding.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Everything the selection screens hand to the registration form.
 */
@Parcelize
data class ExtraOnboardingInfo(
    val customerGeneralPracticeIds: CustomerGeneralPracticeIds,
    val originType: OriginType,
    val vacationType: VacationType? = null,
    val vacationDestinationName: String? = null,
    val ukrainianRefugeeDestinationName: String? = null,
    val ukrainianRefugeeDestinationId: String? = null
) : Parcelable
