/*
 * Builds a BasicInformationViewModel for Koin by resolving each of its four constructor
 * dependencies from the given scope, creating a new instance on every call.
 */
package nl.selvilin.di

import nl.selvilin.ui.onboarding.basicInformation.BasicInformationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BasicInformationViewModelInitializer : (Scope, ParametersHolder) -> BasicInformationViewModel {

    /**
     * The parameters holder is never read, and if any dependency has no definition, Koin throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BasicInformationViewModel = BasicInformationViewModel(
        saveBasicInfoUseCase = scope.get(),
        hasTrialFeatureUseCase = scope.get(),
        pageTracker = scope.get(),
        uiConfigProvider = scope.get()
    )
}
