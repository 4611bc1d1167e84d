package nl.selvilin.domain.di

import org.koin.core.component.KoinComponent

/**
 * The app's Koin component. It reads the global Koin context (started by the Application), the
 * same one view models and other KoinComponents use.
 */
object SelvilinKoinComponent : KoinComponent
