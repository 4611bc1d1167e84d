/*
 * Registers a Koin singleton that supplies SmartLookService as a SmartLookManager built from the
 * injected UiConfigProvider, exposed through modules.
 */
package nl.selvilin.uiextra.di

import nl.selvilin.config.UiConfigProvider
import nl.selvilin.ui.smartlook.SmartLookService
import nl.selvilin.uiextra.SmartLookManager
import org.koin.dsl.module

object UiExtraModule {
  private val services = module {
    single<SmartLookService> {
      SmartLookManager(get<UiConfigProvider>())
    }
  }

  val modules = listOf(services)
}
