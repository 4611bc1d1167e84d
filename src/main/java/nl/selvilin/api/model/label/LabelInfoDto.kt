/*
 * Label reference from the server, holding only its id.
 */
package nl.selvilin.api.model.label

import androidx.annotation.Keep

@Keep
data class LabelInfoDto(
    val id: String
)
