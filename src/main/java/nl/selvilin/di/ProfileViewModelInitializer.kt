/*
 * Constructs a ProfileViewModel for Koin by fetching seven dependencies from the scope, each typed
 * by the matching constructor parameter.
 */
package nl.selvilin.di

import nl.selvilin.ui.profile.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileViewModelInitializer : (Scope, ParametersHolder) -> ProfileViewModel {

    /**
     * The arguments are named, so their order here need not match the constructor, and the
     * parameters holder is unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileViewModel = ProfileViewModel(
        wipeUserDateUseCase = scope.get(),
        pageTracker = scope.get(),
        archiveChatUseCase = scope.get(),
        wipeAppUseCase = scope.get(),
        getLabelCode = scope.get(),
        wipeSelfTestUseCase = scope.get(),
        setHasOpenReportUseCase = scope.get(),
    )
}
