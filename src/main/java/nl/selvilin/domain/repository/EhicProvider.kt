package nl.selvilin.domain.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.ehic.EhicUploadImageModelWrapper

/**
 * European Health Insurance Card upload and the payment e-mail.
 */
interface EhicProvider {

    fun submitEmail(email: String): Completable

    fun uploadImage(uri: String): Single<EhicUploadImageModelWrapper>
}
