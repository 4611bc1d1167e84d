/*
 * Builds an AppLock for Koin from the SessionProvider and KeyStoreEncrypter resolved in the
 * requesting scope; Koin throws at that lookup if either type has no definition.
 */
package nl.selvilin.domain.di

import com.zenrelia.innolib.encryptedpreferences.encryption.encrypter.KeyStoreEncrypter
import nl.selvilin.domain.AppLock
import nl.selvilin.domain.repository.SessionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppLockFactory : (Scope, ParametersHolder) -> AppLock {
    override fun invoke(scope: Scope, params: ParametersHolder): AppLock {
        return AppLock(
            sessionProvider = scope.get<SessionProvider>(),
            encrypter = scope.get<KeyStoreEncrypter>()
        )
    }
}
