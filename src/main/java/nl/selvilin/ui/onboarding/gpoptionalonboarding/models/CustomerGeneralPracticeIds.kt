package nl.selvilin.ui.onboarding.gpoptionalonboarding.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the user chose in the GP screens; each part is null when it was not chosen or skipped.
 */
@Parcelize
data class CustomerGeneralPracticeIds(
    val generalPracticeCenter: GpId? = null,
    val generalPractice: GpId? = null,
    val generalPractitioner: GpId? = null
) : Parcelable
