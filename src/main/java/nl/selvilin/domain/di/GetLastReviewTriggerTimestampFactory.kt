/*
 * Supplies GetLastReviewTriggerTimestamp to Koin, injecting the UserProvider that the given scope
 * resolves.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.domain.usecase.home.GetLastReviewTriggerTimestamp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetLastReviewTriggerTimestampFactory : Function2<Scope, ParametersHolder, GetLastReviewTriggerTimestamp> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLastReviewTriggerTimestamp {
        // A fresh instance is built on each call, and any reuse comes from how Koin registers this
        // factory.
        return GetLastReviewTriggerTimestamp(scope.get<UserProvider>(),)
    }
}
