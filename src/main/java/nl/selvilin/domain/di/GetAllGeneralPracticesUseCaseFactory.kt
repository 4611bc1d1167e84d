/*
 * Creates a GetAllGeneralPracticesUseCase backed by the GeneralPracticeProvider found in the Koin
 * scope that invokes it.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.GeneralPracticeProvider
import nl.selvilin.domain.usecase.gp.GetAllGeneralPracticesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetAllGeneralPracticesUseCaseFactory : Function2<Scope, ParametersHolder, GetAllGeneralPracticesUseCase> {
    override fun invoke(scope: Scope, pm: ParametersHolder): GetAllGeneralPracticesUseCase {
        // Passing null parameters means no injection parameters reach the provider's own
        // definition.
        return GetAllGeneralPracticesUseCase(scope.get(
            clazz = GeneralPracticeProvider::class,
            qualifier = null,
            parameters = null))
    }
}
