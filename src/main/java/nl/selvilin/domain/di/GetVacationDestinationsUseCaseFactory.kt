/*
 * Wires GetVacationDestinationsUseCase for Koin by pulling a GeneralPracticeProvider out of the
 * supplied scope.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.GeneralPracticeProvider
import nl.selvilin.domain.usecase.gp.GetVacationDestinationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetVacationDestinationsUseCaseFactory : Function2<Scope, ParametersHolder, GetVacationDestinationsUseCase> {
    /**
     * Runtime parameters are not read, so the use case depends on the scope alone.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetVacationDestinationsUseCase {
        return GetVacationDestinationsUseCase(scope.get<GeneralPracticeProvider>(),)
    }
}
