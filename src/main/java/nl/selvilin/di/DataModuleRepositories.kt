package nl.selvilin.di

import nl.selvilin.domain.repository.AppointmentProvider
import nl.selvilin.domain.repository.ChatMigrationProvider
import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.repository.EhicProvider
import nl.selvilin.domain.repository.GeneralPracticeProvider
import nl.selvilin.domain.repository.MigrationProvider
import nl.selvilin.domain.repository.ProfileProvider
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.repository.TriageProvider
import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.repository.AppointmentRepository
import nl.selvilin.repository.EhicRepository
import nl.selvilin.repository.TriageRepository
import nl.selvilin.repository.UserRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * Registers each provider as a Koin single, so every consumer shares one lazily created instance
 * per container. Declaration order here does not matter, because bindings are looked up only when
 * first requested.
 */
internal object DataModuleRepositories : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<SessionProvider> {
            // Each positional get() is resolved from the type of the matching parameter of
            // sessionProvider, so that function's signature alone decides what is injected.
            sessionProvider(get(), get(), get(), get())
        }

        module.single<ChatProvider> {
            chatProvider(get(), get())
        }

        module.single<ProfileProvider> {
            profileProvider(get(), get(), get())
        }

        module.single<MigrationProvider> {
            migrationProvider(get(), get(), get())
        }

        module.single<ChatMigrationProvider> {
            chatMigrationProvider(get(), get(), get(), get(), get())
        }

        module.single<UserProvider> {
            // Named arguments bind each dependency to its parameter by name, so reordering the
            // lines here changes nothing.
            UserRepository(
                networkManager = get(),
                jwtHandler = get(),
                sessionProvider = get(),
                dataConfigProvider = get(),
                identificationDao = get(),
                preferencesDao = get(),
                encrypter = get(),
                chatProvider = get(),
            )
        }

        module.single<AppointmentProvider> {
            AppointmentRepository(
                messageDao = get(),
                appointmentDao = get(),
                networkManager = get(),
                jwtHandler = get(),
                sessionProvider = get()
            )
        }

        module.single<TriageProvider> {
            // androidContext() only works if Koin was started with an Android context, and it is
            // read again each time this single is created.
            TriageRepository(
                networkManager = get(),
                jwtHandler = get(),
                sessionProvider = get(),
                contentResolver = androidContext().contentResolver,
                cacheDir = androidContext().filesDir,
                dataConfigProvider = get(),
            )
        }

        module.single<EhicProvider> {
            EhicRepository(
                networkManager = get(),
                jwtHandler = get(),
                sessionProvider = get(),
                contentResolver = androidContext().contentResolver
            )
        }

        module.single<GeneralPracticeProvider> {
            generalPracticeProvider(get(), get(), get())
        }
    }
}
