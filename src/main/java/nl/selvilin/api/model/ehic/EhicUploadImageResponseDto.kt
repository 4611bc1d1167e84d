package nl.selvilin.api.model.ehic

import androidx.annotation.Keep

/**
 * Answer to an EHIC card upload; verified tells whether the card was accepted.
 */
@Keep
data class EhicUploadImageResponseDto(
    val id: String?,
    val verified: Boolean
)
