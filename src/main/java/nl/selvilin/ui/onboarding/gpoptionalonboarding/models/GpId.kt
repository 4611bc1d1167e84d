package nl.selvilin.ui.onboarding.gpoptionalonboarding.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The chosen centre, practice or practitioner as it is sent with the registration: its id and name.
 */
@Parcelize
data class GpId(
    val id: String,
    val name: String
) : Parcelable
