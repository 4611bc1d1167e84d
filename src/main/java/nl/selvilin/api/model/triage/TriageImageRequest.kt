/*
 * Pairs an upload-response Single with the image URI string it concerns.
 */
package nl.selvilin.api.model.triage

import io.reactivex.rxjava3.core.Single

data class TriageImageRequest(
    val networkRequest: Single<TriageUploadImageResponseDto>,
    val imageUri: String,
)
