/*
 * Koin definition that builds a GenericTwoButtonDialogViewModel whose only dependency, the page
 * tracker, comes from the given scope.
 */
package nl.selvilin.di

import nl.selvilin.ui.dialogs.GenericTwoButtonDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GenericTwoButtonDialogViewModelDefinition : Function2<Scope, ParametersHolder, GenericTwoButtonDialogViewModel> {
    /**
     * The tracker is looked up by type alone, since both qualifier and parameters are null.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = GenericTwoButtonDialogViewModel(
        pageTracker = scope.get(null, null),
    )
}
