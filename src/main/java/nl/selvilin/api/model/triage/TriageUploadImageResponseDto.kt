/*
 * Reply to a triage image upload: the id the server gave the image.
 */
package nl.selvilin.api.model.triage

import androidx.annotation.Keep

@Keep
data class TriageUploadImageResponseDto(
    val id: String
)
