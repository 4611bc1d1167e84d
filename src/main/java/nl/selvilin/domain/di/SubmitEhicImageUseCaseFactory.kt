/*
 * Builds SubmitEhicImageUseCase for Koin with an EhicProvider looked up in the given scope.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.EhicProvider
import nl.selvilin.domain.usecase.ehic.SubmitEhicImageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubmitEhicImageUseCaseFactory : Function2<Scope, ParametersHolder, SubmitEhicImageUseCase> {
    /**
     * ParametersHolder is unused, and a failure to resolve EhicProvider surfaces as a Koin
     * exception.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubmitEhicImageUseCase {
        return SubmitEhicImageUseCase(scope.get<EhicProvider>(),)
    }
}
