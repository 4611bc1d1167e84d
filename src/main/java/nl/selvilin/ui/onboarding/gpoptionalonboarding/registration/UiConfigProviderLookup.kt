/*
 * Looks up a UiConfigProvider in the Koin scope of the given component on every invoke, forwarding
 * the optional qualifier and parameters; nothing is cached here.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import android.content.ComponentCallbacks
import nl.selvilin.config.UiConfigProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class UiConfigProviderLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UiConfigProvider {
    override fun invoke(): UiConfigProvider {
        return callbacks.getKoinScope().get(UiConfigProvider::class, qualifier, parameters)
    }
}
