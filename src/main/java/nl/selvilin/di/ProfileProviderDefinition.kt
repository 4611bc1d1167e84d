package nl.selvilin.di

import nl.selvilin.domain.repository.ProfileProvider
import nl.selvilin.repository.ProfileRepository
import org.koin.core.definition.Definition

/**
 * Needs only a profileDao and a userRepository binding, with no network dependency.
 */
val ProfileProviderDefinition: Definition<ProfileProvider> = {
    ProfileRepository(
        profileDao = get(),
        userRepository = get()
    )
}
