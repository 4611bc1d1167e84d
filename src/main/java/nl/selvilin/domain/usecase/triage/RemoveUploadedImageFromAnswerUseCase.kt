/*
 * Asks the triage provider to drop the uploaded image with the given uri from the answer.
 */
package nl.selvilin.domain.usecase.triage

import nl.selvilin.domain.repository.TriageProvider

class RemoveUploadedImageFromAnswerUseCase(
    private val triageProvider: TriageProvider,
) {

    operator fun invoke(uploadedUri: String) {
        triageProvider.removeUploadedImage(uploadedUri)
    }
}
