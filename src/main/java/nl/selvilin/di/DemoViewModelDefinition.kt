/*
 * Koin definition that creates a DemoViewModel, resolving its three dependencies by type from the
 * calling scope.
 */
package nl.selvilin.di

import nl.selvilin.ui.demo.DemoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Function2 of Scope and ParametersHolder, this object fits where Koin expects a definition
 * lambda.
 */
object DemoViewModelDefinition : Function2<Scope, ParametersHolder, DemoViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = DemoViewModel(
        demoStepsProvider = scope.get(null, null),
        pageTracker = scope.get(null, null),
        userProvider = scope.get(null, null),
    )
}
