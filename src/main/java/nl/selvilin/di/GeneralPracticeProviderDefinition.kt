/*
 * Builds the GeneralPracticeProvider as a GeneralPracticeRepository whose four constructor
 * arguments are all resolved from Koin by type.
 */
package nl.selvilin.di

import nl.selvilin.domain.repository.GeneralPracticeProvider
import nl.selvilin.repository.GeneralPracticeRepository
import org.koin.core.definition.Definition

val GeneralPracticeProviderDefinition: Definition<GeneralPracticeProvider> = {
    GeneralPracticeRepository(
        networkManager = get(),
        jwtManager = get(),
        sessionRepository = get(),
        dataConfigProvider = get()
    )
}
