/*
 * Registers the repository layer in a Koin module, with one single per provider interface, so
 * every consumer of an interface shares one instance. Six bindings delegate to separate definition
 * objects. The other four build their repository inline and resolve constructor arguments from the
 * same graph with get(). Singles are created lazily on first request, so the order of these calls
 * does not decide construction order.
 */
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

internal object DataModuleRepositories : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Passing a definition object keeps the constructor wiring for this interface outside this
        // module.
        module.single<SessionProvider>(definition = SessionProviderDefinition)

        module.single<ChatProvider>(definition = ChatProviderDefinition)

        module.single<ProfileProvider>(definition = ProfileProviderDefinition)

        module.single<MigrationProvider>(definition = MigrationProviderDefinition)

        module.single<ChatMigrationProvider>(definition = ChatMigrationProviderDefinition)

        // Each get() is inferred from the constructor parameter's type. Changing that type changes
        // which binding Koin resolves, and a type with no binding fails when this single is first
        // created.
        module.single<UserProvider> {
            UserRepository(
                networkManager = get(),
                jwtManager = get(),
                sessionRepository = get(),
                dataConfigProvider = get(),
                identificationDao = get(),
                prefsDao = get(),
                encrypter = get(),
                chatRepository = get(),
            )
        }

        module.single<AppointmentProvider> {
            AppointmentRepository(
                messageDao = get(),
                appointmentDao = get(),
                networkManager = get(),
                jwtManager = get(),
                sessionProvider = get()
            )
        }

        // The content resolver and app-private files directory come from the Android context
        // rather than the graph, so Koin must have been started with an Android context.
        module.single<TriageProvider> {
            TriageRepository(
                networkManager = get(),
                jwtManager = get(),
                sessionRepository = get(),
                contentProvider = androidContext().contentResolver,
                attachmentDirectory = androidContext().filesDir,
                dataConfigProvider = get(),
            )
        }

        module.single<EhicProvider> {
            EhicRepository(
                networkManager = get(),
                jwtManager = get(),
                sessionRepository = get(),
                contentProvider = androidContext().contentResolver
            )
        }

        module.single<GeneralPracticeProvider>(definition = GeneralPracticeProviderDefinition)
    }
}
