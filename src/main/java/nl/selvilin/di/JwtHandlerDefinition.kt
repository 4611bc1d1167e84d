/*
 * Provides the JWTHandler binding by building a JWTManager from the encrypter and preferences DAO
 * registered in the Koin scope.
 */
package nl.selvilin.di

import com.zenrelia.innolib.encryptedpreferences.encryption.encrypter.KeyStoreEncrypter
import nl.selvilin.PreferencesDao
import nl.selvilin.api.JWTHandler
import nl.selvilin.api.JWTManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JwtHandlerDefinition : (Scope, ParametersHolder) -> JWTHandler {

    override fun invoke(scope: Scope, params: ParametersHolder): JWTHandler {
        // Both dependencies must be bound before the first JWTHandler request, or Koin throws.
        val encrypter: KeyStoreEncrypter = scope.get()
        val preferencesDao: PreferencesDao = scope.get()

        return JWTManager(
            encrypter = encrypter,
            preferencesDao = preferencesDao,
        )
    }
}
