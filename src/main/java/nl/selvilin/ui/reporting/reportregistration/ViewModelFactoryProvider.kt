/*
 * Builds the Koin ViewModel factory for ReportRegisterInfoViewModel from a supplied owner, an
 * optional qualifier and optional parameters, and a given scope.
 */
package nl.selvilin.ui.reporting.reportregistration

import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.pickFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
class ViewModelFactoryProvider(
    private val owner: () -> ViewModelOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is fetched only once, so the store owner and state registry passed below come
        // from the same ViewModelOwner instance.
        val viewModelOwner = owner()
        // The scope picks which factory to return from the parameters assembled here.
        return scope.pickFactory(
            ViewModelParameter(
                ReportRegisterInfoViewModel::class, qualifier,
                null, parameters, viewModelOwner.storeOwner, viewModelOwner.stateRegistry
            )
        )
    }
}
