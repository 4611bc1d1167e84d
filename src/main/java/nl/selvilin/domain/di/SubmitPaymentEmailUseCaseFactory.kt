/*
 * Produces SubmitPaymentEmailUseCase, injecting the EhicProvider resolved from the Koin scope
 * passed in.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.EhicProvider
import nl.selvilin.domain.usecase.ehic.SubmitPaymentEmailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubmitPaymentEmailUseCaseFactory : Function2<Scope, ParametersHolder, SubmitPaymentEmailUseCase> {
    /**
     * Shares the EhicProvider dependency type with SubmitEhicImageUseCaseFactory, and runtime
     * parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubmitPaymentEmailUseCase {
        return SubmitPaymentEmailUseCase(scope.get<EhicProvider>(),)
    }
}
