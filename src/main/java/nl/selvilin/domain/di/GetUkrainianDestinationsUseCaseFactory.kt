/*
 * Builds GetUkrainianDestinationsUseCase with the GeneralPracticeProvider found in the Koin scope
 * handed to invoke.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.GeneralPracticeProvider
import nl.selvilin.domain.usecase.gp.GetUkrainianDestinationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUkrainianDestinationsUseCaseFactory : Function2<Scope, ParametersHolder, GetUkrainianDestinationsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUkrainianDestinationsUseCase {
        // It shares its provider type with the other gp use case factories, so each one receives
        // whatever GeneralPracticeProvider the scope resolves.
        return GetUkrainianDestinationsUseCase(scope.get<GeneralPracticeProvider>(),)
    }
}
