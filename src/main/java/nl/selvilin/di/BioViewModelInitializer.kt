/*
 * Builds a BioViewModel for Koin by resolving its three dependencies from the scope, creating a
 * new instance on every call.
 */
package nl.selvilin.di

import nl.selvilin.ui.onboarding.pincode.bioAuth.BioViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BioViewModelInitializer : (Scope, ParametersHolder) -> BioViewModel {

    /**
     * The parameters holder is ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BioViewModel = BioViewModel(
        getBioAuthEnabledUseCase = scope.get(),
        updateBioEnabledUseCase = scope.get(),
        pageTracker = scope.get()
    )
}
