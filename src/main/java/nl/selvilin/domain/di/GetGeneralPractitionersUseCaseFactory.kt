/*
 * Builds a new GetGeneralPractitionersUseCase on every invoke, wiring in the
 * GeneralPracticeProvider that the given Koin scope resolves.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.GeneralPracticeProvider
import nl.selvilin.domain.usecase.gp.GetGeneralPractitionersUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetGeneralPractitionersUseCaseFactory : Function2<Scope, ParametersHolder, GetGeneralPractitionersUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetGeneralPractitionersUseCase {
        // Parameters from the caller play no part, so only the scope decides which provider is
        // injected.
        return GetGeneralPractitionersUseCase(scope.get<GeneralPracticeProvider>(),)
    }
}
