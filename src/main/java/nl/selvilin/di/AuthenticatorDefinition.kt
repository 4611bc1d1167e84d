/*
 * Supplies the OkHttp Authenticator binding: it pulls three collaborators out of the Koin scope
 * and hands them to a Validator, which is returned under the Authenticator type.
 */
package nl.selvilin.di

import nl.selvilin.api.JWTHandler
import nl.selvilin.api.utility.NetworkManager
import nl.selvilin.api.utility.Validator
import nl.selvilin.domain.repository.SessionProvider
import okhttp3.Authenticator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticatorDefinition : (Scope, ParametersHolder) -> Authenticator {

    override fun invoke(scope: Scope, params: ParametersHolder): Authenticator {
        // The explicit variable types pick which Koin binding each get() call resolves.
        val networkManager: NetworkManager = scope.get()
        val jwtHandler: JWTHandler = scope.get()
        val sessionProvider: SessionProvider = scope.get()

        return Validator(
            networkDao = networkManager,
            jwtManager = jwtHandler,
            sessionRepository = sessionProvider
        )
    }
}
