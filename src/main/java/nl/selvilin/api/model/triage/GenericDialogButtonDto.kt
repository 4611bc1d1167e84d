/*
 * One button of a popup dialog: its label and its action, either possibly absent.
 */
package nl.selvilin.api.model.triage

import androidx.annotation.Keep

@Keep
data class GenericDialogButtonDto(
    val buttonText: String?,
    val buttonAction: GenericDialogButtonActionType?
)
