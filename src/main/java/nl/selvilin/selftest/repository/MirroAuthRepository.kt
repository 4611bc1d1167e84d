/*
 * Gets Mirro authentication for a blog id through an authenticated service and maps the response
 * to the domain MirroAuth model.
 */
package nl.selvilin.selftest.repository

import io.reactivex.rxjava3.core.Single
import nl.selvilin.api.JWTHandler
import nl.selvilin.api.utility.NetworkManager
import nl.selvilin.api.utility.Validator
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.selftest.repository.MirroAuthProvider
import nl.selvilin.domain.selftest.selftest.model.MirroAuth
import nl.selvilin.selftest.api.model.mapper.mapToDomain
import nl.selvilin.selftest.api.service.MirroAuthService

class MirroAuthRepository(
    private val networkManager: NetworkManager,
    private val jwtManager: JWTHandler,
    private val sessionRepository: SessionProvider
) : MirroAuthProvider {

    /**
     * Created lazily on the first authenticateMirro call, with a Validator built from the network
     * manager, JWT handler and session provider.
     */
    private val mirroAuthService: MirroAuthService by lazy {
        networkManager.createServiceWithAuth(
            MirroAuthService::class.java,
            Validator(networkManager, jwtManager, sessionRepository)
        )
    }

    /**
     * Errors from the service pass through unchanged; only a successful response is mapped.
     */
    override fun authenticateMirro(blogId: Int): Single<MirroAuth> {
        return mirroAuthService.authenticate(blogId)
            .map { it.mapToDomain() }
    }
}
