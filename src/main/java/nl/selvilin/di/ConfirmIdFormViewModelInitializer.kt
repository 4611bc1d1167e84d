/*
 * Creates a ConfirmIdFormViewModel from four dependencies that Koin resolves in the supplied
 * scope.
 */
package nl.selvilin.di

import nl.selvilin.ui.confirmId.ConfirmIdFormViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfirmIdFormViewModelInitializer : (Scope, ParametersHolder) -> ConfirmIdFormViewModel {

    /**
     * Each scope.get() takes its type from the constructor parameter it fills, and any call
     * parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConfirmIdFormViewModel = ConfirmIdFormViewModel(
        confirmIdDataUseCase = scope.get(),
        getUserIdentificationDataUseCase = scope.get(),
        pageTracker = scope.get(),
        configProvider = scope.get()
    )
}
