/*
 * Immutable JSON model holding an attachment's url and type string.
 */
package nl.selvilin.api.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AttachmentDto(
    val url: String,
    val type: String
)
