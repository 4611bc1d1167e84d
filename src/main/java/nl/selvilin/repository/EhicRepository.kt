/*
 * Sends EHIC requests through an authenticated EhicService: it submits a payment email and uploads
 * a picture. The service is created lazily, on first use.
 */
package nl.selvilin.repository

import android.content.ContentResolver
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.api.JWTHandler
import nl.selvilin.api.model.ehic.EhicSubmitEmailRequest
import nl.selvilin.api.service.EhicService
import nl.selvilin.api.utility.NetworkManager
import nl.selvilin.api.utility.Validator
import nl.selvilin.domain.repository.EhicProvider
import nl.selvilin.domain.repository.SessionProvider

class EhicRepository(
    private val networkManager: NetworkManager,
    private val jwtManager: JWTHandler,
    private val sessionRepository: SessionProvider,
    private val contentProvider: ContentResolver
) : EhicProvider {

    /**
     * The Validator wraps the network manager, JWT handler and session for authenticated calls.
     */
    private val ehicService by lazy {
        networkManager.createServiceWithAuth(
            EhicService::class.java,
            Validator(networkManager, jwtManager, sessionRepository)
        )
    }

    override fun submitEmail(email: String): Completable =
        ehicService.submitEhicPaymentEmail(
            EhicSubmitEmailRequest(email = email)
        )

    /**
     * The request body is built from the uri string through the ContentResolver. UploadImageMapper
     * receives the same uri when it maps the response.
     */
    override fun uploadImage(uri: String): Single<UploadImageResponse> {
        val body = networkManager.createFileRequestBody(uri, contentProvider)
        return ehicService.submitEhicPicture(body).map(UploadImageMapper(uri))
    }
}
