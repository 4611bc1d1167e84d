/*
 * Builds RetryMessagesUtility for Koin from the scope's message DAO, network manager, JWT handler,
 * session provider and content resolver.
 */
package nl.selvilin.di

import nl.selvilin.api.JWTHandler
import nl.selvilin.api.utility.NetworkManager
import nl.selvilin.api.utility.RetryMessagesUtility
import nl.selvilin.db.dao.MessageDao
import nl.selvilin.domain.repository.SessionProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RetryMessagesUtilityDefinition {
    operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ) = RetryMessagesUtility(
        scope.get<MessageDao>(),
        scope.get<NetworkManager>(),
        scope.get<JWTHandler>(),
        scope.get<SessionProvider>(),
        scope.androidContext().contentResolver,
    )
}
