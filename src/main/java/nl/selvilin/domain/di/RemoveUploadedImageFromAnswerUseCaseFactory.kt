/*
 * Builds a RemoveUploadedImageFromAnswerUseCase for Koin, backed by the TriageProvider that the
 * requesting scope resolves.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.TriageProvider
import nl.selvilin.domain.usecase.triage.RemoveUploadedImageFromAnswerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shares its Scope-plus-ParametersHolder signature with the other triage factories here, and each
 * of them resolves TriageProvider the same way.
 */
object RemoveUploadedImageFromAnswerUseCaseFactory : Function2<Scope, ParametersHolder, RemoveUploadedImageFromAnswerUseCase> {
    override fun invoke(scope: Scope, pm: ParametersHolder): RemoveUploadedImageFromAnswerUseCase {
        return RemoveUploadedImageFromAnswerUseCase(scope.get(
            clazz = TriageProvider::class,
            qualifier = null,
            parameters = null))
    }
}
