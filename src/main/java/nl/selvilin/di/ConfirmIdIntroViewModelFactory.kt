/*
 * Supplies Koin with a ConfirmIdIntroViewModel whose only dependency, the page tracker, comes from
 * the resolving scope.
 */
package nl.selvilin.di

import nl.selvilin.analytics.PageTracker
import nl.selvilin.ui.confirmId.ConfirmIdIntroViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ConfirmIdIntroViewModelFactory: (Scope, ParametersHolder) -> ConfirmIdIntroViewModel = {
    scope, _ ->
    ConfirmIdIntroViewModel(
        scope.get<PageTracker>()
    )
}
