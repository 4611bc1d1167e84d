/*
 * Builds the SessionProvider as a SessionRepository from Koin-resolved prefs DAO, database and
 * encrypter.
 */
package nl.selvilin.di

import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.repository.SessionRepository
import org.koin.core.definition.Definition

val SessionProviderDefinition: Definition<SessionProvider> = {
    SessionRepository(
        prefsDao = get(),
        database = get(),
        encrypter = get()
    )
}
