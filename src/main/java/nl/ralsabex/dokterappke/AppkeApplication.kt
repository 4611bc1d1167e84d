package nl.ralsabex.dokterappke

import android.app.Application

import nl.ralsabex.dokterappke.di.KoinModule
import nl.selvilin.di.DataModule
import nl.selvilin.di.UiModule
import nl.selvilin.domain.di.DomainModule

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

/**
 * The flavour's application: starts Koin in the global context, which SelvilinKoinComponent and
 * the fragments' `by viewModel()` read.
 */
class AppkeApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        startKoin {
            androidContext(this@AppkeApplication)
            modules(KoinModule.modules + DataModule.modules + DomainModule.modules + UiModule.modules)
        }
    }
}
