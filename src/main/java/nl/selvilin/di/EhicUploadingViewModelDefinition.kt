/*
 * Creates an EhicUploadingViewModel for Koin, resolving its three use cases and its page tracker
 * by type from the given scope.
 */
package nl.selvilin.di

import nl.selvilin.ui.ehicupload.EhicUploadingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EhicUploadingViewModelDefinition : Function2<Scope, ParametersHolder, EhicUploadingViewModel> {
    /**
     * Dependencies resolve in argument order, and if any binding is absent Koin throws and no view
     * model is created.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = EhicUploadingViewModel(
        getAttachmentsRestrictionsUseCase = scope.get(null, null),
        submitEhicImageUseCase = scope.get(null, null),
        startTriageUseCase = scope.get(null, null),
        pageTracker = scope.get(null, null),
    )
}
