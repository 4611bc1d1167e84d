/*
 * Declares Koin modules for the self-test data layer: repository classes bound to domain provider
 * interfaces, a database singleton, and a DAO taken from MentalDb. Singles are built on first
 * request, so definitions can depend on one another across modules.
 */
package nl.selvilin.selftest

import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.selftest.repository.MentalSessionProvider
import nl.selvilin.domain.selftest.repository.MirroAuthProvider
import nl.selvilin.domain.selftest.repository.SelfTestProvider
import nl.selvilin.selftest.db.MentalDatabaseProvider
import nl.selvilin.selftest.db.MentalDb
import nl.selvilin.selftest.repository.MirroAuthRepository
import nl.selvilin.selftest.repository.SelfTestRepository
import nl.selvilin.selftest.repository.SessionRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

object SelfTestDataKoin {
    val repository: Module = module {
        single<SelfTestProvider> {
            SelfTestRepository(get(), get(), get(), get())
        }
        single<MirroAuthProvider> {
            MirroAuthRepository(get(), get(), get())
        }
        single<SessionProvider> {
            SessionRepository(get(), get(), get(), get())
        }

        // This definition builds its own SessionRepository, separate from the instance bound to
        // SessionProvider.
        single<MentalSessionProvider> {
            SessionRepository(get(), get(), get(), get())
        }
    }

    val db = module {
        single {
            // androidContext() only resolves if an Android context was registered when Koin
            // started.
            MentalDatabaseProvider.provide(
                androidContext(),
                "extra_mental_coach.db",
                get(),
                get()
            )
        }
    }

    val dao = module {
        single { get<MentalDb>().trajectoryDao() }
    }

    /**
     * Load the three modules together, since the dao definition resolves MentalDb by type from the
     * container.
     */
    val modules = listOf(repository, db, dao)
}
