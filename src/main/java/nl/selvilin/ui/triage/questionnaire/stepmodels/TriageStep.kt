package nl.selvilin.ui.triage.questionnaire.stepmodels

import android.os.Parcelable

/**
 * A triage question as a questionnaire step. isOptional is the inverse of the question's
 * isRequired; imageUrls are shown by the step header (empty entries are skipped).
 */
interface TriageStep : Parcelable {
    val id: String
    val title: String?
    val description: String?
    val isOptional: Boolean
    val imageUrls: List<String?>
    val extra: Parcelable?
}
