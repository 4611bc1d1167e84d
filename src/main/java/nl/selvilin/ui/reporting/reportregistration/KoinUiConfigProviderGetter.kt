/*
 * Resolves the UiConfigProvider from the Koin scope of the given component each time it is
 * invoked, passing the optional qualifier and parameters through unchanged; nothing is cached
 * here, so every call looks it up again.
 */
package nl.selvilin.ui.reporting.reportregistration

import android.content.ComponentCallbacks
import nl.selvilin.config.UiConfigProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
internal class KoinUiConfigProviderGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UiConfigProvider {
    override fun invoke(): UiConfigProvider {
        return callbacks.getKoinScope().get(UiConfigProvider::class, qualifier, parameters)
    }
}
