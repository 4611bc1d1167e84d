/*
 * Builds a ViewModelProvider.Factory for RegistrationViewModel from the given Koin scope on each
 * call. The owner lambda supplies the store owner and state registry, and the qualifier and
 * parameters pass straight into the ViewModelParameter unchanged.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.pickFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

@OptIn(KoinInternalApi::class)
class RegistrationViewModelFactoryProvider(
    private val owner: () -> ViewModelOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved when the factory is requested, not at construction, so each call
        // reflects the owner as it is at that moment.
        val viewModelStoreOwner = owner()

        return scope.pickFactory(
            ViewModelParameter(
                RegistrationViewModel::class,
                qualifier,
                null,
                parameters,
                viewModelStoreOwner.storeOwner,
                viewModelStoreOwner.stateRegistry
            )
        )
    }
}
