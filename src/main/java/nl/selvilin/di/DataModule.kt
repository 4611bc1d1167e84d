/*
 * Combines the data layer's Koin module definitions into one list. The db module builds the DB
 * from the Android context, a configured database name, PreferencesDao and KeyStoreEncrypter. The
 * daos module takes each DAO from that same DB singleton. Network and utility singletons hand
 * construction to definition objects that receive the scope and the call's parameters. The modules
 * list joins all of these with SelfTestDataKoin.modules.
 */
package nl.selvilin.di

import com.zenrelia.innolib.encryptedpreferences.encryption.encrypter.KeyStoreEncrypter
import nl.selvilin.PreferencesDao
import nl.selvilin.analytics.AppcenterAnalytics
import nl.selvilin.config.DataConfigProvider
import nl.selvilin.db.DB
import nl.selvilin.db.DatabaseProvider
import nl.selvilin.selftest.SelfTestDataKoin
import okhttp3.Authenticator
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Provides all the data dependencies for Koin.
 */
object DataModule {

    val db = module {
        single { DatabaseProvider.provide(androidContext(), get<DataConfigProvider>().getDatabaseName(), get<PreferencesDao>(), get<KeyStoreEncrypter>()) }
    }

    val network: Module = module {
        single { OkHttpClientDefinition.invoke(this, it) }
        single { MoshiDefinition.invoke(this, it) }
        single { RetrofitDefinition.invoke(this, it) }
        single { NetworkManagerDefinition.invoke(this, it) }
        single { UserAgentInterceptorDefinition.invoke(this, it) }
    }

    val daos = module {
        // Each DAO is resolved from the DB singleton, so these lookups only succeed when the db
        // module is loaded into the same Koin graph.
        single { get<DB>().messageDao() }
        single { get<DB>().profileDao() }
        single { get<DB>().identificationDao() }
        single { get<DB>().appointmentDao() }
        single { PreferencesDao(androidContext()) }
    }

    val repositories = module { DataModuleRepositories(this) }

    // Singleton utilities, registered in the root scope
    val utils = module {
        single { params -> KeyStoreEncrypterDefinition(this, params) }
        single { params -> JwtHandlerDefinition(this, params) }
        // The explicit type binds this singleton to the okhttp3.Authenticator interface, so
        // lookups by that interface find it.
        single<Authenticator> { params -> AuthenticatorDefinition(this, params) }
        single { params -> NetworkStatusListenerDefinition(this, params) }
        single { params -> RetryMessagesUtilityDefinition(this, params) }
        single { params -> EncryptedFileUtilDefinition(this, params) }
    }

    val analytics = module {
        single { AppcenterAnalytics() }
    }

    /**
     * Koin creates singletons lazily on first lookup, so the order of this list does not set
     * construction order.
     */
    val modules = listOf(daos, db, repositories, utils, network, analytics) + SelfTestDataKoin.modules
}
