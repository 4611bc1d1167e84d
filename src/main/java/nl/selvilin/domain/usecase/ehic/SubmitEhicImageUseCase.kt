/*
 * Uploads the card image at the given uri; the result carries the uploaded uri and the server's
 * verification flag.
 */
package nl.selvilin.domain.usecase.ehic

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.ehic.EhicUploadImageModelWrapper
import nl.selvilin.domain.repository.EhicProvider

class SubmitEhicImageUseCase(
    private val ehicProvider: EhicProvider,
) {

    operator fun invoke(uri: String): Single<EhicUploadImageModelWrapper> = ehicProvider.uploadImage(uri)
}
