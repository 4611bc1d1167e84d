package nl.selvilin.ui.onboarding.gpoptionalonboarding.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One row of a GP, practice, centre or destination list: the server id and the name shown.
 */
@Parcelize
data class GpSelectionItem(
    val id: String,
    val name: String
) : Parcelable
