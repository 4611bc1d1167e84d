/*
 * Constructs GetLabelCodeUseCase from a UserProvider fetched out of the supplied Koin scope.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.domain.usecase.appinfo.GetLabelCodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetLabelCodeUseCaseFactory : Function2<Scope, ParametersHolder, GetLabelCodeUseCase> {
    /**
     * Matches Koin's definition signature, but the ParametersHolder argument goes unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLabelCodeUseCase {
        return GetLabelCodeUseCase(scope.get<UserProvider>(),)
    }
}
