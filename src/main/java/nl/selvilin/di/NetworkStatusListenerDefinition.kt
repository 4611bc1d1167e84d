/*
 * Koin factory that creates a NetworkStatusListener with the scope's Android context and ignores
 * any definition parameters passed in.
 */
package nl.selvilin.di

import nl.selvilin.utilities.NetworkStatusListener
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NetworkStatusListenerDefinition {
    operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): NetworkStatusListener = NetworkStatusListener(scope.androidContext())
}
