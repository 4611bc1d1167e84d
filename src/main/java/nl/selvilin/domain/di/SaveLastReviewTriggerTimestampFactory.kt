/*
 * Provides SaveLastReviewTriggerTimestamp to Koin, wiring in the UserProvider resolved from the
 * calling scope.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.domain.usecase.home.SaveLastReviewTriggerTimestamp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveLastReviewTriggerTimestampFactory : Function2<Scope, ParametersHolder, SaveLastReviewTriggerTimestamp> {
    /**
     * Uses the same UserProvider type as GetLastReviewTriggerTimestampFactory, and the parameters
     * holder is not consulted.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveLastReviewTriggerTimestamp {
        return SaveLastReviewTriggerTimestamp(scope.get<UserProvider>(),)
    }
}
