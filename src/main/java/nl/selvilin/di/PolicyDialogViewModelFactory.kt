/*
 * Gives Koin a recipe for PolicyDialogViewModel that fetches the privacy-version update use case
 * and the event tracker from the scope; the ParametersHolder argument is not used.
 */
package nl.selvilin.di

import nl.selvilin.domain.usecase.analytics.TrackEventUseCase
import nl.selvilin.domain.usecase.privatepolicy.UpdatePrivacyVersionUseCase
import nl.selvilin.ui.home.privacypolicy.PolicyDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PolicyDialogViewModelFactory: (Scope, ParametersHolder) -> PolicyDialogViewModel = { scope, _ ->
    PolicyDialogViewModel(
        scope.get<UpdatePrivacyVersionUseCase>(),
        scope.get<TrackEventUseCase>()
    )
}
