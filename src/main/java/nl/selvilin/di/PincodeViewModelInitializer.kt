/*
 * Supplies Koin with a PincodeViewModel by pulling its six dependencies from the scope, including
 * the app lock and the wipe use case, on each call.
 */
package nl.selvilin.di

import nl.selvilin.ui.onboarding.pincode.PincodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PincodeViewModelInitializer : (Scope, ParametersHolder) -> PincodeViewModel {

    /**
     * Anything passed as injection parameters is ignored, so every dependency comes from the
     * scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PincodeViewModel = PincodeViewModel(
        getBioAuthEnabledUseCase = scope.get(),
        getUserPincodeIncorrectAttemptsUseCase = scope.get(),
        updateUserPincodeIncorrectAttemptStateUseCase = scope.get(),
        wipeAppUseCase = scope.get(),
        appLock = scope.get(),
        pageTracker = scope.get()
    )
}
