/*
 * Pairs an uploaded image's URI with whether the upload succeeded.
 */
package nl.selvilin.domain.model.triage

data class TriageUploadImageModelWrapper(
    val uploadedUri: String,
    val isUploadSuccessful: Boolean
)
