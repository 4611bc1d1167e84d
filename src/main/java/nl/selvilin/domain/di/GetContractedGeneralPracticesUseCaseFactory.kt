/*
 * Builds a GetContractedGeneralPracticesUseCase, resolving the unqualified GeneralPracticeProvider
 * from the invoking Koin scope just as the all-practices factory does.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.GeneralPracticeProvider
import nl.selvilin.domain.usecase.gp.GetContractedGeneralPracticesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetContractedGeneralPracticesUseCaseFactory : Function2<Scope, ParametersHolder, GetContractedGeneralPracticesUseCase> {
    override fun invoke(scope: Scope, pm: ParametersHolder): GetContractedGeneralPracticesUseCase {
        // If GeneralPracticeProvider has no definition visible to this scope, Koin raises an
        // exception here instead of returning null.
        return GetContractedGeneralPracticesUseCase(scope.get(
            clazz = GeneralPracticeProvider::class,
            qualifier = null,
            parameters = null))
    }
}
