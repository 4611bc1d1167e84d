/*
 * Builds a UserInformationViewModel for Koin by resolving its four dependencies from the given
 * scope, creating a new instance each time.
 */
package nl.selvilin.di

import nl.selvilin.ui.profile.userInformation.UserInformationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its function type matches Koin's definition signature, so the object can be passed as a
 * definition directly.
 */
object UserInformationViewModelInitializer : (Scope, ParametersHolder) -> UserInformationViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): UserInformationViewModel = UserInformationViewModel(
        getUserProfileUseCase = scope.get(),
        updateUserInfoUseCase = scope.get(),
        pageTracker = scope.get(),
        uiConfigProvider = scope.get()
    )
}
