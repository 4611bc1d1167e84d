package nl.selvilin.domain.model.ehic

/**
 * The uploaded card image's uri and whether the server verified the card on it.
 */
data class EhicUploadImageModelWrapper(
    val uploadedUri: String,
    val isVerified: Boolean
)
