package nl.selvilin.di

import nl.selvilin.domain.repository.MigrationProvider
import nl.selvilin.repository.MigrationRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * Resolves seven dependencies, including profileRepository and chatMigrationRepository; each must be
 * registered or construction fails.
 */
val MigrationProviderDefinition: Definition<MigrationProvider> = {
    MigrationRepository(
        context = androidContext(),
        configProvider = get(),
        networkManager = get(),
        userRepository = get(),
        sessionRepository = get(),
        profileRepository = get(),
        chatMigrationRepository = get()
    )
}
