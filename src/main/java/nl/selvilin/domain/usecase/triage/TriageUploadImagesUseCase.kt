package nl.selvilin.domain.usecase.triage

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.triage.TriageUploadImageModelWrapper
import nl.selvilin.domain.repository.TriageProvider

class TriageUploadImagesUseCase(
    private val triageProvider: TriageProvider,
) {

    /**
     * Uploads the images not uploaded yet; each result says whether its upload succeeded.
     */
    operator fun invoke(uriList: List<String>): Single<List<TriageUploadImageModelWrapper>> =
        triageProvider.uploadImages(uriList)
}
