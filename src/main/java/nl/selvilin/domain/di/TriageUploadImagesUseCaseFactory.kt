/*
 * Builds a TriageUploadImagesUseCase around the TriageProvider found in the invoking Koin scope.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.TriageProvider
import nl.selvilin.domain.usecase.triage.TriageUploadImagesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TriageUploadImagesUseCaseFactory : Function2<Scope, ParametersHolder, TriageUploadImagesUseCase> {
    override fun invoke(scope: Scope, pm: ParametersHolder): TriageUploadImagesUseCase {
        // The qualifier is null, so a TriageProvider registered only under a named qualifier would
        // not be found here.
        return TriageUploadImagesUseCase(scope.get(
            clazz = TriageProvider::class,
            qualifier = null,
            parameters = null))
    }
}
