package nl.selvilin.di

import nl.selvilin.domain.repository.ProfileProvider
import nl.selvilin.repository.ProfileRepository
import org.koin.core.definition.Definition

/**
 * Needs only a dao and a userProvider binding, with no network dependency.
 */
val ProfileProviderDefinition: Definition<ProfileProvider> = {
    ProfileRepository(
        dao = get(),
        userProvider = get()
    )
}
