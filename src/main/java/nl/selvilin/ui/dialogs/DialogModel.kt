package nl.selvilin.ui.dialogs

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import nl.selvilin.analytics.PageName

/**
 * What GenericTwoButtonDialogFragment shows. A null text hides its view. dialogType comes back to
 * the caller with the button that was pressed; pageName, when set, is tracked.
 */
@Parcelize
data class DialogModel(
    val title: String? = null,
    val description: String? = null,
    val primaryButtonText: String? = null,
    val secondaryButtonText: String? = null,
    val dialogType: String,
    val pageName: PageName? = null,
) : Parcelable
