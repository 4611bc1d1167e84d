/*
 * Creates a HasTrialExpiredUseCase whose UserProvider comes from the Koin scope invoking this
 * factory.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.domain.usecase.trial.HasTrialExpiredUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HasTrialExpiredUseCaseFactory : Function2<Scope, ParametersHolder, HasTrialExpiredUseCase> {
    override fun invoke(scope: Scope, pm: ParametersHolder): HasTrialExpiredUseCase {
        // No qualifier is given, so only an unqualified UserProvider definition satisfies this
        // lookup; otherwise Koin throws.
        return HasTrialExpiredUseCase(scope.get(
            clazz = UserProvider::class,
            qualifier = null,
            parameters = null))
    }
}
