package nl.selvilin.di

import com.zenrelia.innolib.encryptedpreferences.encryption.encrypter.KeyStoreEncrypter
import com.squareup.moshi.Moshi
import nl.selvilin.PreferencesDao
import nl.selvilin.analytics.AppcenterAnalytics
import nl.selvilin.api.utility.NetworkBuilder
import nl.selvilin.config.DataConfigProvider
import nl.selvilin.db.DB
import nl.selvilin.db.DatabaseProvider
import nl.selvilin.db.dao.AppointmentDao
import nl.selvilin.db.dao.IdentificationDao
import nl.selvilin.db.dao.MessageDao
import nl.selvilin.db.dao.ProfileDao
import nl.selvilin.selftest.SelfTestDataKoin
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Provides all the data dependencies for Koin.
 */
object DataModule {

    val db = module {
        // Created once, on first request; this also resolves PreferencesDao from daos.
        single { DatabaseProvider.provide(androidContext(), get<DataConfigProvider>().getDatabaseName(), get<PreferencesDao>(), get<KeyStoreEncrypter>()) }
    }

    val network = module {
        single { NetworkBuilder.newOkHttpClientInstance() } // OkHttpClient
        single { NetworkBuilder.newMoshiInstance() }
        // Retrofit shares the single Moshi and OkHttpClient instances.
        single { NetworkBuilder.newRetrofitInstance(get<Moshi>(), get<OkHttpClient>()) }
    }

    val daos = module {
        // The cast sets the type each definition is registered under, so get<MessageDao>() and the
        // others resolve.
        single { get<DB>().messageDao() as MessageDao }
        single { get<DB>().profileDao() as ProfileDao }
        single { get<DB>().identificationDao() as IdentificationDao }
        single { get<DB>().appointmentDao() as AppointmentDao }
        single { PreferencesDao(androidContext()) }
    }

    val repositories = module { repositoriesDefinitions(this) }

    val utils = module { utilsDefinitions(this) }

    val analytics = module {
        single { AppcenterAnalytics() }
    }

    /**
     * Koin resolves definitions lazily, so list order does not matter; cross-module lookups such
     * as DB inside daos work whatever the position.
     */
    val modules = listOf(daos, db, repositories, utils, network, analytics) + SelfTestDataKoin.modules
}
