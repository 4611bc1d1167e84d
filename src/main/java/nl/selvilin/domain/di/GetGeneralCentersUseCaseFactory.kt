/*
 * Builds a GetGeneralCentersUseCase for Koin by resolving a GeneralPracticeProvider from the
 * calling scope.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.GeneralPracticeProvider
import nl.selvilin.domain.usecase.gp.GetGeneralCentersUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetGeneralCentersUseCaseFactory : Function2<Scope, ParametersHolder, GetGeneralCentersUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetGeneralCentersUseCase {
        // The parameters holder is ignored, and scope.get throws if no GeneralPracticeProvider
        // definition can be reached.
        return GetGeneralCentersUseCase(scope.get<GeneralPracticeProvider>(),)
    }
}
